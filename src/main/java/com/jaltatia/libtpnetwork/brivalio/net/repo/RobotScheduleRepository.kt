/*
 * Keeps a device's schedule rules in step with the robot. Each public call first sends a typed
 * request over LOCAL transport; when that fails and tryRemote(throwable) returns true, the same
 * operation goes to the cloud rule API, addressed by the context's thingUrl and thingName.
 * Successful results update rulesById, and publishRules posts the cached values, sorted, to
 * liveSchedules. Requests are subscribed on the io scheduler and delivered on the Android main
 * thread, so the cache is written from background threads.
 */
package com.jaltatia.libtpnetwork.brivalio.net.repo

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jaltatia.cloud.define.CloudException
import com.jaltatia.iot.cloud.api.RobotThingApi
import com.jaltatia.iot.cloud.bean.robot.ScheduleRule as CloudScheduleRule
import com.jaltatia.iot.cloud.bean.thing.params.ThingRuleDeleteParams
import com.jaltatia.iot.cloud.bean.thing.result.ThingRuleListResult
import com.jaltatia.iot.cloud.bean.thing.result.ThingRuleUpdateResult
import com.jaltatia.iot.cloud.enumerate.ThingRuleType
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.params.RulePageParams
import com.jaltatia.libtpnetwork.brivalio.TPRobotDeviceContext
import com.jaltatia.libtpnetwork.brivalio.common.EnumRobotTransportType
import com.jaltatia.libtpnetwork.brivalio.datamodel.GetScheduleRulesParams
import com.jaltatia.libtpnetwork.brivalio.datamodel.GetScheduleRulesResult
import com.jaltatia.libtpnetwork.brivalio.datamodel.Method
import com.jaltatia.libtpnetwork.brivalio.datamodel.RemoveIdParams
import com.jaltatia.libtpnetwork.brivalio.datamodel.RemoveScheduleRulesParams
import com.jaltatia.libtpnetwork.brivalio.datamodel.Request
import com.jaltatia.libtpnetwork.brivalio.datamodel.ScheduleRule
import com.jaltatia.libtpnetwork.brivalio.datamodel.ScheduleRuleResult
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import brivalio.RobotResultMapper
import java.util.Collections

class RobotScheduleRepository internal constructor(deviceContext: TPRobotDeviceContext) :
    RobotRepository(deviceContext) {
    /**
     * Built from the account context's API factory on first access; only the cloud fallback paths
     * use it.
     */
    private val cloudClient: RobotThingApi by lazy { deviceContext.accountContext.apiFactory.create(RobotThingApi::class.java) }

    /**
     * Written only through postValue in publishRules, which may run on a background thread.
     */
    private val liveSchedules = MutableLiveData<List<ScheduleRule>>()

    /**
     * Insertion-ordered cache keyed by rule id. Single calls are synchronized, but iterating its
     * values needs a lock on the map itself, which publishRules and replaceRulesCache take.
     */
    private val rulesById: MutableMap<String, ScheduleRule> = Collections.synchronizedMap(LinkedHashMap())

    /**
     * Stays at 20 until a get-rules page reports a positive scheduleRuleMaxCount.
     */
    private var maxRuleCount = 20

    /**
     * The doOnNext sits after the fallback, so a result from either the local or the cloud path
     * updates the cache.
     */
    fun addRule(params: ScheduleRule): Observable<ScheduleRuleResult> {
        return sendRequestTyped(Request(Method.ADD_SCHEDULE_RULE, params), ScheduleRuleResult::class.java, EnumRobotTransportType.LOCAL)
                .compose(RobotResultMapper.defaultResultTransformer())
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(Function { throwable: Throwable -> onAddRuleError(this, params, throwable) })
                .doOnNext {
                    // Writes the returned id into params itself before caching it, so callers
                    // holding params see the assigned id.
                    onRuleAdded(params, this, it)
                }.observeOn(AndroidSchedulers.mainThread())
    }

    fun editRule(params: ScheduleRule): Observable<ScheduleRuleResult> {
        // Unlike addRule, the cache entry is keyed by params' existing id; the id in the result is
        // not used.
        return sendRequestTyped(Request(Method.EDIT_SCHEDULE_RULE, params), ScheduleRuleResult::class.java, EnumRobotTransportType.LOCAL)
                .compose(RobotResultMapper.defaultResultTransformer())
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(Function { throwable: Throwable -> onEditRuleError(this, params, throwable) })
                .doOnNext {
                    onRuleEdited(params, this, it)
                }.observeOn(AndroidSchedulers.mainThread())
    }

    fun getMaxRuleCount() = maxRuleCount

    /**
     * rules is created once per call and shared by every resubscription that retry makes, so pages
     * accumulate across retries. For example, with sum 25 and pages of 10, the list grows 10 → 20
     * → 25, and startIndex is set to 10 and then 20 before each retry.
     */
    fun getRules(params: GetScheduleRulesParams): Observable<List<ScheduleRule>> {
        val rules = ArrayList<ScheduleRule>()
        return sendRequestTyped<GetScheduleRulesResult>(
                Request(Method.GET_SCHEDULE_RULES, params),
                GetScheduleRulesResult::class.java,
                EnumRobotTransportType.LOCAL
        )
                .compose(RobotResultMapper.defaultResultTransformer())
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(Function { throwable: Throwable -> onGetRulesError(this, params, throwable) })
                .doOnNext {
                    // Runs on every page, before accumulateRules can throw the paging marker.
                    updateMaxRuleCount(this, it)
                }
                .map {
                    accumulateRules(rules, params, it)
                }
                .retry { throwable: Throwable -> isRetryGetData(throwable) }
                .doOnNext {
                    // Only the final, complete list reaches this point, because incomplete pages
                    // throw before emitting.
                    replaceRulesCache(this, it)
                }
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getLiveSchedules(): LiveData<List<ScheduleRule>> = liveSchedules

    /**
     * id may be null; it is sent and removed from the cache as given.
     */
    fun removeRule(id: String?): Completable {
        val params = listOf(RemoveIdParams(id))
        return sendRequestTyped<Void>(Request(Method.REMOVE_SCHEDULE_RULES,
                RemoveScheduleRulesParams(false, params)), Void::class.java, EnumRobotTransportType.LOCAL)
                .compose(RobotResultMapper.defaultResponseTransformer())
                .subscribeOn(Schedulers.io())
                .ignoreElements()
                .onErrorResumeNext { throwable -> onRemoveRuleError(this, id, throwable) }
                .doOnComplete { removeRuleLocally(this, id) }
                .doOnError { onSyncError(this, it) }
                .observeOn(AndroidSchedulers.mainThread())
    }

    private fun addRuleToCloud(params: ScheduleRule): Observable<ThingRuleUpdateResult> {
        // Wrapping in just/flatMap means the cloud call is made on subscription, not when this
        // method runs.
        return Observable.just(params)
                .flatMap { createCloudRule(this, params) }
    }

    private fun editRuleOnCloud(params: ScheduleRule): Observable<ThingRuleUpdateResult> {
        return Observable.just(params)
                .flatMap { updateCloudRule(this, params) }
    }

    private fun requestRuleList(params: RulePageParams): Observable<ThingRuleListResult<ScheduleRule>> {
        return Observable.just(params)
                .flatMap { fetchRuleListPage(this, params) }
    }

    private fun publishRules(schedules: Collection<ScheduleRule>) {
        // The lock is held while sortedWith copies the values, because iterating a synchronizedMap
        // view without it could race with concurrent writes.
        liveSchedules.postValue(synchronized(rulesById) { schedules.sortedWith(ScheduleMinComparator()) })
    }

    companion object {

        private fun onAddRuleError(
                repository: RobotScheduleRepository,
                rule: ScheduleRule,
                throwable: Throwable
        ): ObservableSource<ScheduleRuleResult> {
            // Cloud results are mapped into the same ScheduleRuleResult shape as the local path,
            // so onRuleAdded handles both alike.
            return if (repository.tryRemote(throwable)) {
                repository.addRuleToCloud(rule)
                        .map(::toScheduleRuleResult)
            } else {
                Observable.error(throwable)
            }
        }

        private fun toScheduleRuleResult(it: ThingRuleUpdateResult) = ScheduleRuleResult(it.id, it.conflictId)

        private fun onRuleAdded(
                rule: ScheduleRule,
                repository: RobotScheduleRepository,
                result: ScheduleRuleResult?
        ) {
            // A null or empty id leaves the cache untouched; the non-null assertions below rely on
            // this check.
            if (!TextUtils.isEmpty(result?.id)) {
                rule.id = result!!.id
                repository.rulesById[result.id!!] = rule
                repository.publishRules(repository.rulesById.values)
            }
        }

        private fun createCloudRule(
                repository: RobotScheduleRepository,
                rule: ScheduleRule
        ): ObservableSource<ThingRuleUpdateResult> {
            // Both context casts assume mThingContext is a TPRobotDeviceContext; any other type
            // throws ClassCastException.
            return repository.cloudClient.addScheduleRule(
                    (repository.mThingContext as TPRobotDeviceContext).thingUrl,
                    (repository.mThingContext as TPRobotDeviceContext).thingName,
                    rule.toCloudModel()
            )
        }

        private fun onEditRuleError(
                repository: RobotScheduleRepository,
                rule: ScheduleRule,
                throwable: Throwable
        ): ObservableSource<ScheduleRuleResult> {
            return if (repository.tryRemote(throwable)) {
                repository.editRuleOnCloud(rule)
                        .map(::toEditRuleResult)
            } else {
                Observable.error(throwable)
            }
        }

        private fun toEditRuleResult(it: ThingRuleUpdateResult) = ScheduleRuleResult(it.id, it.conflictId)

        private fun onRuleEdited(
                rule: ScheduleRule,
                repository: RobotScheduleRepository,
                result: ScheduleRuleResult?
        ) {
            // A rule without an id is not cached, even though the edit request succeeded.
            if (!TextUtils.isEmpty(rule.id)) {
                repository.rulesById[rule.id!!] = rule
                repository.publishRules(repository.rulesById.values)
            }
        }

        private fun updateCloudRule(
                repository: RobotScheduleRepository,
                rule: ScheduleRule
        ): ObservableSource<ThingRuleUpdateResult> {
            return repository.cloudClient.updateScheduleRule(
                    (repository.mThingContext as TPRobotDeviceContext).thingUrl,
                    (repository.mThingContext as TPRobotDeviceContext).thingName,
                    rule.id,
                    rule.toCloudModel()
            )
        }

        private fun onGetRulesError(
                repository: RobotScheduleRepository,
                param: GetScheduleRulesParams,
                throwable: Throwable
        ): ObservableSource<GetScheduleRulesResult> {
            return if (repository.tryRemote(throwable)) {
                // param.startIndex is read at error time, after accumulateRules may have advanced
                // it, so the cloud fallback resumes at the same page.
                repository.requestRuleList(RulePageParams(param.startIndex))
                        .map(::mapRulesResult)
            } else {
                Observable.error(throwable)
            }
        }

        private fun mapRulesResult(it: ThingRuleListResult<ScheduleRule>): GetScheduleRulesResult {
            return GetScheduleRulesResult(it.isEnable, it.maxCount, it.startIndex, it.sum, it.ruleList)
        }

        private fun accumulateRules(
                rules: ArrayList<ScheduleRule>,
                param: GetScheduleRulesParams,
                result: GetScheduleRulesResult
        ): List<ScheduleRule> {
            val sum = result.sum
            // A reported sum of 0 yields a new empty list and ignores any rules in the page.
            return if (sum == 0) {
                ArrayList()
            } else {
                // If enough rules are already accumulated, the page is not added and the list is
                // returned as is.
                if (rules.size < sum) {
                    val ruleList = result.ruleList
                    if (!ruleList.isNullOrEmpty()) {
                        rules.addAll(ruleList)
                    } else {
                        // An empty page stops paging and returns the partial list, instead of
                        // retrying forever.
                        return rules
                    }
                    if (rules.size < sum) {
                        // Request the next page; the retry in getRules resubscribes with the new start index
                        param.startIndex = rules.size
                        throw CloudException(-2, "retry_get_data")
                    }
                }
                rules
            }
        }

        private fun isRetryGetData(throwable: Throwable): Boolean {
            // The marker is recognised only by both the -2 code and the exact message that
            // accumulateRules throws.
            return throwable is CloudException && -2 == throwable.errCode && "retry_get_data" == throwable.msg
        }

        private fun replaceRulesCache(
                repository: RobotScheduleRepository,
                rules: List<ScheduleRule>
        ) {
            // Clearing and refilling under the map's lock means no publish can see a half-rebuilt
            // cache. Rules without an id are dropped, and for a duplicate id the later rule wins.
            synchronized(repository.rulesById) {
                repository.rulesById.clear()
                if (rules.isNotEmpty()) {
                    for (rule in rules) {
                        if (!TextUtils.isEmpty(rule.id)) {
                            repository.rulesById[rule.id!!] = rule
                        }
                    }
                }
                repository.publishRules(repository.rulesById.values)
            }
        }

        /**
         * A lambda with a receiver, so it sets the repository's own field. A zero or negative
         * count keeps the previous limit.
         */
        private val updateMaxRuleCount: (RobotScheduleRepository.(GetScheduleRulesResult) -> Unit) = {
            if (it.scheduleRuleMaxCount > 0) {
                maxRuleCount = it.scheduleRuleMaxCount
            }
        }

        private fun fetchRuleListPage(
                repository: RobotScheduleRepository,
                param: RulePageParams
        ): ObservableSource<ThingRuleListResult<ScheduleRule>> {
            return repository.cloudClient.getScheduleRuleList(
                    (repository.mThingContext as TPRobotDeviceContext).thingUrl,
                    (repository.mThingContext as TPRobotDeviceContext).thingName,
                    param.startIndex
            )
                    .map(::toLocalRuleList)
        }

        private fun toLocalRuleList(it: ThingRuleListResult<CloudScheduleRule>): ThingRuleListResult<ScheduleRule> {
            val cloudRules = it.ruleList
            // A null cloud ruleList gives a null list, which accumulateRules then treats as an
            // empty page. A null element fails the stream on the `!!` assertion.
            val list = cloudRules?.run {
                ArrayList<ScheduleRule>(cloudRules.size).apply {
                    for (rule in cloudRules) {
                        add(ScheduleRule.createFromCloudModel(rule!!))
                    }
                }
            }
            // Copies the paging fields unchanged, so sum and startIndex keep meaning the same
            // thing after conversion.
            return ThingRuleListResult<ScheduleRule>().apply {
                currentRuleId = it.currentRuleId
                maxCount = it.maxCount
                isEnable = it.isEnable
                startIndex = it.startIndex
                sum = it.sum
                ruleList = list
            }
        }

        private fun removeRuleLocally(repository: RobotScheduleRepository, id: String?) {
            // With a null id nothing matches, but the cache is still published again.
            repository.rulesById.remove(id)
            repository.publishRules(repository.rulesById.values)
        }

        /**
         * A lambda with a receiver, used by removeRule's doOnError.
         */
        private val onSyncError: (RobotScheduleRepository.(Throwable) -> Unit) = {
            publishRules(rulesById.values)
        }

        private fun onRemoveRuleError(
                repository: RobotScheduleRepository,
                id: String?,
                throwable: Throwable
        ): CompletableSource {
            return if (repository.tryRemote(throwable)) {
                // Deletes a single-id list of SCHEDULE rules, passing false as the first argument,
                // as the local request does.
                repository.cloudClient.deleteThingRule(
                        (repository.mThingContext as TPRobotDeviceContext).thingUrl,
                        (repository.mThingContext as TPRobotDeviceContext).thingName,
                        ThingRuleDeleteParams(false, ThingRuleType.SCHEDULE, listOf(id))
                )
            } else {
                Completable.error(throwable)
            }
        }
    }


}
