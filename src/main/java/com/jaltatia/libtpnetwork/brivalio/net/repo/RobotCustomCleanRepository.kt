package com.jaltatia.libtpnetwork.brivalio.net.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jaltatia.libtpnetwork.brivalio.TPRobotDeviceContext
import com.jaltatia.libtpnetwork.brivalio.datamodel.CustomCleanRuleData
import com.jaltatia.libtpnetwork.brivalio.datamodel.CustomCleanRuleIdParams
import com.jaltatia.libtpnetwork.brivalio.datamodel.CustomCleanRuleInfo
import com.jaltatia.libtpnetwork.brivalio.datamodel.GetCustomCleanRuleInfoResult
import com.jaltatia.libtpnetwork.brivalio.datamodel.Method
import com.jaltatia.libtpnetwork.brivalio.datamodel.Request
import com.jaltatia.libtpnetwork.brivalio.datamodel.Response
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Observable
import io.reactivex.ObservableSource
import app.logging2.AppLog
import brivalio.RobotResultMapper

/**
 * Repository for Robot custom clean operations.
 * Handles rule management and custom clean rule data.
 */
class RobotCustomCleanRepository(
    private val mDeviceContext: TPRobotDeviceContext
) : RobotRepository(mDeviceContext) {

    companion object {
        private const val TAG = "RobotCustomCleanRepository"
    }

    /**
     * Keys are built by buildRuleKey as "mapId,ruleId", for example map 3 and rule 7 give "3,7".
     */
    private val ruleCache: MutableMap<String, CustomCleanRuleData> by lazy { createRuleCache() }

    private val ruleListData: MutableLiveData<List<CustomCleanRuleInfo>> by lazy { createRuleListData() }

    /**
     * Rule list LiveData containing list of custom clean rule info.
     */
    val ruleListView: LiveData<List<CustomCleanRuleInfo>> by lazy { ruleListData }

    /**
     * Add a custom clean rule.
     *
     * @param ruleData The rule data to add
     * @param add Whether to refresh the rule list afterwards
     * @return Completable that finishes when the rule is added
     */
    fun addCustomCleanRule2(
        ruleData: CustomCleanRuleData,
        add: Boolean
    ): Completable {
        val request = Request(Method.ADD_CUSTOMIZATION_RULE, ruleData)
        return sendRequestForClass(request, Void::class.java)
            .compose(RobotResultMapper.defaultResponseTransformer())
            .flatMapCompletable { cacheRuleAndSave(ruleData, add, it) }
            .doOnError { AppLog.logErrorWithThrowable(TAG, it, "addCustomCleanRule() failed") }
    }

    /**
     * Delete a custom clean rule.
     *
     * @param mapId The map ID containing the rule
     * @param ruleId The rule ID to delete
     * @return Completable that finishes after the rule list is refreshed
     */
    fun deleteCustomCleanRule2(
        mapId: Int,
        ruleId: Int
    ): Completable {
        val request = Request(Method.DEL_CUSTOMIZATION_RULE, CustomCleanRuleIdParams(mapId, ruleId))
        return sendRequestForClass(request, Void::class.java)
            .compose(RobotResultMapper.defaultResponseTransformer())
            .flatMap { removeRuleFromCache(mapId, ruleId, it) }
            .flatMapCompletable { Completable.complete() }
            .doOnError { AppLog.logErrorWithThrowable(TAG, it, "deleteCustomCleanRule() failed") }
    }

    /**
     * Get custom clean rule detailed data.
     *
     * @param mapId The map ID
     * @param ruleId The rule ID
     * @return Observable of the detailed rule data
     */
    fun getCustomCleanRuleData2(
        mapId: Int,
        ruleId: Int
    ): Observable<CustomCleanRuleData> {
        val request = Request(Method.GET_CUSTOMIZATION_RULE_DATA, CustomCleanRuleIdParams(mapId, ruleId))
        return sendRequestForClass(request, CustomCleanRuleData::class.java)
            .compose(RobotResultMapper.defaultResultTransformer())
            .map { cacheRuleData(mapId, ruleId, it) }
            .doOnError { AppLog.logErrorWithThrowable(TAG, it, "getCustomCleanRuleData() failed") }
    }

    /**
     * Get custom clean rule information list.
     *
     * @return Observable of the list of rules with summary info
     */
    fun getCustomCleanRuleInfoList2(): Observable<List<CustomCleanRuleInfo>> {
        val request = Request(Method.GET_CUSTOMIZATION_RULES_INFO, null)
        return sendRequestForClass(request, GetCustomCleanRuleInfoResult::class.java)
            .compose(RobotResultMapper.defaultResultTransformer())
            .map { refreshRuleList(it) }
            .doOnError { handleRuleListError(it) }
    }

    /**
     * Filter rule info list by IDs, in the order of the given IDs.
     *
     * @param idList List of rule IDs to keep
     */
    fun filterRuleInfosById(idList: List<String>) {
        // Does nothing if the rule list was never loaded.
        val rules = ruleListView.value ?: return
        // IDs with no matching rule are dropped, and duplicate IDs yield the same rule twice;
        // matching compares against the id as a string.
        val matched = idList.mapNotNull { pid ->
            rules.firstOrNull { it.id.toString() == pid }
        }
        // postValue updates asynchronously, so reading ruleListView right after this may still
        // return the old list.
        ruleListData.postValue(matched)
    }

    /**
     * Sync rule info list from result.
     *
     * @param ruleInfoResult The rule info result from API
     * @return updated rule list
     */
    fun syncRuleInfoList(ruleInfoResult: GetCustomCleanRuleInfoResult?): List<CustomCleanRuleInfo> {
        // A null result keeps the current list, or an empty one if none was ever set, so the
        // LiveData is never posted null.
        val t = ruleInfoResult?.customRuleList ?: ruleListView.value ?: emptyList()
        ruleListData.postValue(t)

        // If a rule is removed from the rule list, remove the rule from the cache.
        val needDelKeys = ruleCache.keys.mapNotNull {
            // A null mapId or id builds a key containing "null", which matches a cached key only
            // if that entry was stored with the same null.
            if (t.find { rule -> it == buildRuleKey(rule.mapId, rule.id) } == null) {
                it
            } else {
                null
            }
        }
        for (key in needDelKeys) {
            ruleCache.remove(key)
        }

        return t
    }

    /**
     * Null ids are written as "null" in the key rather than rejected.
     */
    private fun buildRuleKey(mapId: Int?, ruleId: Int?): String {
        return "$mapId,$ruleId"
    }

    /**
     * Get custom cleaning rule data from cache.
     *
     * @param mapId the map id of the custom cleaning rule
     * @param ruleId the rule id of the custom cleaning rule
     *
     * @return Returns rule data if it is cached, otherwise null.
     */
    fun getCachedRuleData(mapId: Int, ruleId: Int): CustomCleanRuleData? {
        val key = buildRuleKey(mapId, ruleId)
        return ruleCache[key]
    }

    private fun createRuleCache(): MutableMap<String, CustomCleanRuleData> {
        return LinkedHashMap<String, CustomCleanRuleData>()
    }

    private fun createRuleListData(): MutableLiveData<List<CustomCleanRuleInfo>> {
        return MutableLiveData<List<CustomCleanRuleInfo>>()
    }

    private fun cacheRuleAndSave(
        ruleData: CustomCleanRuleData,
        autoSaveResult: Boolean,
        it: Response<*>
    ): CompletableSource {
        val key = buildRuleKey(ruleData.mapId, ruleData.id)
        // The rule is cached only after the device accepted the add, so a failed request leaves
        // the cache unchanged.
        ruleCache[key] = ruleData
        return if (autoSaveResult) {
            // Refreshing the list also runs syncRuleInfoList, which may drop the just-cached rule
            // if the device list does not contain it.
            getCustomCleanRuleInfoList2().ignoreElements()
        } else {
            Completable.complete()
        }
    }

    private fun removeRuleFromCache(
        mapId: Int,
        ruleId: Int,
        it: Response<*>
    ): ObservableSource<List<CustomCleanRuleInfo>> {
        val key = buildRuleKey(mapId, ruleId)
        // Removal happens before the list refresh, so the rule is gone from the cache even if the
        // refresh fails.
        ruleCache.remove(key)
        return getCustomCleanRuleInfoList2()
    }

    private fun cacheRuleData(
        mapId: Int,
        ruleId: Int,
        it: CustomCleanRuleData
    ): CustomCleanRuleData {
        val key = buildRuleKey(mapId, ruleId)
        ruleCache[key] = it
        return it
    }

    private fun refreshRuleList(it: GetCustomCleanRuleInfoResult): List<CustomCleanRuleInfo> {
        return syncRuleInfoList(it)
    }

    private fun handleRuleListError(it: Throwable) {
        // On error the current list is posted again, or an empty list if none was loaded, so
        // observers still receive a value.
        ruleListData.postValue(ruleListView.value ?: emptyList())
        AppLog.logErrorWithThrowable(TAG, it, "getCustomCleanRuleInfoList() failed")
    }
}
