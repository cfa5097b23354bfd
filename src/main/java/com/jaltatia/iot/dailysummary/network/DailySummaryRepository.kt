/*
 * Wraps the daily-summary cloud API for camera devices. Each request first resolves an app URL
 * through the inherited getAppUrl, then calls DailySummaryApi, and most requests run on the io
 * scheduler and deliver results on the main thread. One set of capability flags is held for the
 * device id most recently passed to the accessors, which clear it when that id changes. Settings
 * reach callers through a shared PublishSubject and per-device LiveData, and clip lists and date
 * lists are kept in in-memory maps keyed by device id, or by device id plus date.
 */
package com.jaltatia.iot.dailysummary.network

import androidx.lifecycle.MutableLiveData
import app.playback.CameraStateHolder
import cloud.CloudContext
import com.jaltatia.cloud.define.CloudException
import com.jaltatia.iot.Utils.HomeListUtils
import com.jaltatia.iot.cloud.exception.IoTCloudException
import com.jaltatia.iot.dailysummary.network.bean.common.SummaryConfig
import com.jaltatia.iot.dailysummary.network.bean.params.CancelCreateSummaryParams
import com.jaltatia.iot.dailysummary.network.bean.params.CreateSummaryParams
import com.jaltatia.iot.dailysummary.network.bean.params.DeleteSummaryParams
import com.jaltatia.iot.dailysummary.network.bean.params.SummaryCreateEventParams
import com.jaltatia.iot.dailysummary.network.bean.params.SummaryCreateProgressParams
import com.jaltatia.iot.dailysummary.network.bean.result.SummaryResult
import com.jaltatia.libiotcloud.repository.AppUrlRepository
import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import app.logging2.AppLog
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Completable
import io.reactivex.Observable
import app.summary.model.SummarySetting
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.apache.commons.lang.BooleanUtils

class DailySummaryRepository(accountContext: CloudContext) : AppUrlRepository(accountContext) {

    private val api: DailySummaryApi = accountContext.apiFactory.create(DailySummaryApi::class.java)
    /**
     * Guarded by synchronized because io-thread callbacks in fetchSummarySetting and
     * setSummaryConfig write to it while getSettingLiveData reads it.
     */
    private val liveDataMap by lazy { hashMapOf<String, MutableLiveData<SummarySetting>>() }
    private val canaryEnableLiveData = MutableLiveData<Boolean>()

    /**
     * A PublishSubject does not replay, so awaitSummarySetting subscribes before it starts the
     * fetch that feeds this subject.
     */
    private val settingSubject: Subject<SummarySetting> by lazy { PublishSubject.create() }
    /**
     * Set while a config request is in flight so that overlapping fetchSummarySetting calls drop
     * their request instead of issuing a second one.
     */
    private val settingInProgress by lazy { AtomicBoolean(false) }

    /**
     * These flags describe a single device, currentDeviceId, and are not kept per device.
     */
    private var featureEnabled = false
    private var deviceSupported = false
    private var deviceUpgrade = false
    private var privacyStatus = 0
    private var summaryInitialized = false
    private var currentDeviceId = ""
    /**
     * A null id leaves the state untouched. A different id clears every flag to false or 0 and
     * adopts the new id. Setting canCreateLiveData.value uses LiveData.setValue, which must run on
     * the main thread, so any caller that changes the device id must be on the main thread.
     */
    private fun resetStateIfDeviceChanged(deviceId: String?) {
        if (deviceId == null) {
            return
        }
        if (currentDeviceId != deviceId) {
            featureEnabled = false
            deviceSupported = false
            deviceUpgrade = false
            privacyStatus = 0
            summaryInitialized = false
            currentDeviceId = deviceId
            canCreateLiveData.value = false
            showEntrance = false
            needUpdate = false
        }
    }

    private val canCreateLiveData = MutableLiveData(false)

    private var showEntrance = false
    private var needUpdate = false

    /**
     * Keys are the device id and the date joined with no separator.
     */
    private val clipListMap by lazy { hashMapOf<String, List<*>>() }

    private val summaryListMap by lazy { hashMapOf<String, List<*>>() }
    private val cacheMap by lazy { hashMapOf<String, Any?>() }

    /**
     * A null device yields an error Observable. Otherwise the response fills the flags, and the
     * stream emits whether no timezone was passed. The flags are written directly, without going
     * through resetStateIfDeviceChanged, so currentDeviceId is not updated here.
     */
    fun checkSupportDailySummary(device: ALCameraDevice?, timezone: String?): Observable<*> {
        device?.also {
            return super.getAppUrl()
                .flatMap { api.checkSupportDailySummary(it, device.deviceId, device.deviceType, timezone) }
                .map {
                    featureEnabled = it.summaryFeatureEnable.isTrue()
                    deviceSupported = it.deviceSupport.isTrue()
                    deviceUpgrade = it.deviceUpgrade.isTrue()
                    privacyStatus = it.summaryPrivacyStatus
                    summaryInitialized = it.summaryInit.isTrue()
                    CameraStateHolder.setDeviceFlag(device, featureEnabled)
                    timezone == null
                }
                .doOnError {
                    // Only this server error code clears the device flag; any other error leaves
                    // the flag as it was. The error still reaches the subscriber in both cases.
                    if (it is IoTCloudException && it.code == DAILY_SUMMARY_SETTING_FEATURE_NOT_AVAILABLE) {
                        CameraStateHolder.setDeviceFlag(device, false)
                    }
                }
                .subscribeOn(Schedulers.io())
        }

        return Observable.error<Any>(Exception("DailySummaryRepository checkSupportDailySummary: device is NULL"))
    }

    fun getCanaryEnableLiveData(): MutableLiveData<Boolean> {
        return canaryEnableLiveData
    }

    /**
     * Emits true after caching a non-empty clip list. An empty or null list becomes an error, and
     * the cache is left unchanged.
     */
    fun getClipInfo(deviceId: String, date: String, uuid: String): Observable<*> {
        return super.getAppUrl()
            .flatMap {
                api.getSummaryClipInfo(
                    it,
                    deviceId,
                    date,
                    uuid
                )
            }
            .flatMap {
                if (!HomeListUtils.isListEmpty(it.clipList)) {
                    clipListMap["$deviceId$date"] = it.clipList
                    Observable.just(true)
                } else
                    Observable.error<Any>(Exception("Summary clipList is Empty!"))
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun createSummary(params: CreateSummaryParams): Observable<*> {
        return super.getAppUrl()
            .flatMap { api.createSummary(it, params) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getCachedClipList(deviceId: String, date: String): List<*>? {
        return clipListMap["$deviceId$date"]
    }

    fun deleteSummary(params: DeleteSummaryParams): Completable {
        return super.getAppUrl()
            .flatMapCompletable { api.deleteSummary(it, params) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getCachedDateList(deviceId: String): List<*>? {
        return summaryListMap[deviceId]
    }

    /**
     * take(1) completes on the first setting the shared subject emits, which may come from a fetch
     * for another device. The fetch failure path only logs, so a failed or dropped fetch leaves
     * this Observable without any emission.
     */
    fun awaitSummarySetting(deviceId: String): Observable<*> {
        return settingSubject
            .take(1L)
            .doOnSubscribe {
                fetchSummarySetting(deviceId)
            }
    }

    /**
     * The in-progress check runs in filter but the flag is set later in flatMap. The result
     * updates the device's LiveData and the subject, and the flag is cleared on success and on
     * error.
     */
    private fun fetchSummarySetting(deviceId: String) {
        super.getAppUrl()
            .filter { !settingInProgress.get() }
            .subscribeOn(Schedulers.io())
            .flatMap {
                settingInProgress.set(true)
                api.getSummaryConfig(it, deviceId)
            }
            .doOnNext {
                val setting = SummarySetting.fromSummaryConfig(it)
                synchronized(liveDataMap) {
                    // postValue works from this io thread. If no LiveData exists yet, one is
                    // created already holding the setting.
                    liveDataMap[deviceId]?.postValue(setting)
                        ?: let { liveDataMap[deviceId] = MutableLiveData(setting) }
                }
                settingSubject.onNext(setting)
                settingInProgress.set(false)
            }
            .doOnError {
                AppLog.logWarning("doGetSummarySetting Failed: \n ${it.message}")
                it.printStackTrace()
                settingInProgress.set(false)
            }
            .subscribe()
    }

    /**
     * Creating an empty LiveData when it is absent lets observers attach before any fetch, because
     * later fetches post into this same instance.
     */
    fun getSettingLiveData(deviceId: String): MutableLiveData<SummarySetting> {
        return synchronized(liveDataMap) {
            liveDataMap[deviceId] ?: MutableLiveData<SummarySetting>().also {
                liveDataMap[deviceId] = it
            }
        }
    }

    fun isFeatureEnabled(deviceId: String?): Boolean {
        resetStateIfDeviceChanged(deviceId)
        return featureEnabled
    }

    /**
     * dateList and nextPageIndex are shared by every resubscription of one returned Observable.
     * With maxSize 25, pages 0, 1 and 2 are fetched: after page 0, 1×10<25 retries; after page 1,
     * 2×10<25 retries; after page 2, 3×10≥25 emits true, and all 30 items are cached. With maxSize
     * 0, only one page is loaded.
     */
    fun getSummaryList(
        deviceId: String,
        maxSize: Int
    ): Observable<*> {
        val dateList = ArrayList<SummaryResult>()
        var nextPageIndex = 0

        // A non-last page throws a marker exception, and retry re-subscribes to load the next page
        return super.getAppUrl()
            .subscribeOn(Schedulers.io())
            .flatMap { api.getSummaryList(it, deviceId, nextPageIndex, SUMMARY_LIST_ITEM_COUNT) }
            .map {
                // The next index is taken from the page number the server reports, not counted
                // locally.
                nextPageIndex = it.page.toInt() + 1
                dateList.addAll(it.dateList)
                if (nextPageIndex * SUMMARY_LIST_ITEM_COUNT < maxSize)
                    throw CloudException(0, SUMMARY_LIST_NOT_LAST_PAGE_MSG)
                return@map true
            }
            .retry {
                // Only the paging marker resubscribes, which also repeats getAppUrl. Any real
                // error ends the stream.
                it is CloudException && it.msg == SUMMARY_LIST_NOT_LAST_PAGE_MSG
            }
            .doOnComplete {
                cacheDateList(deviceId, dateList)
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * A null value is ignored completely, including the device reset. The write uses setValue, so
     * this must be called on the main thread.
     */
    fun setCanCreate(canCreate: Boolean?, deviceId: String?) {
        canCreate?.also {
            resetStateIfDeviceChanged(deviceId)
            canCreateLiveData.value = it
        }
    }

    fun setNeedUpdate(needUpdate: Boolean?, deviceId: String?) {
        needUpdate?.also {
            resetStateIfDeviceChanged(deviceId)
            this.needUpdate = it
        }
    }

    fun setShowEntrance(showEntrance: Boolean?, deviceId: String?) {
        showEntrance?.also {
            // Like the other setters, this one resets the device state before storing its value.
            resetStateIfDeviceChanged(deviceId)
            this.showEntrance = it
        }
    }

    /**
     * Once the server accepts the config, the local setting is rebuilt from the sent params and
     * pushed to that device's LiveData. settingSubject is not notified, so awaitSummarySetting
     * does not see this change.
     */
    fun setSummaryConfig(params: SummaryConfig): Completable {
        return super.getAppUrl()
            .flatMapCompletable { api.setSummaryConfig(it, params) }
            .doOnComplete {
                val setting = SummarySetting.fromSummaryConfig(params)
                synchronized(liveDataMap) {
                    liveDataMap[params.deviceId]?.postValue(setting)
                        ?: let { liveDataMap[params.deviceId] = MutableLiveData(setting) }
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * As with the other accessors, passing a new id first returns the cleared defaults: false for
     * flags and 0 for privacy status.
     */
    fun getCanCreate(deviceId: String?): MutableLiveData<Boolean> {
        resetStateIfDeviceChanged(deviceId)
        return canCreateLiveData
    }

    fun isSummaryInitialized(deviceId: String?): Boolean {
        resetStateIfDeviceChanged(deviceId)
        return summaryInitialized
    }

    fun isNeedUpdate(deviceId: String?): Boolean {
        resetStateIfDeviceChanged(deviceId)
        return needUpdate
    }

    fun isDeviceUpgrade(deviceId: String?): Boolean {
        resetStateIfDeviceChanged(deviceId)
        return deviceUpgrade
    }

    fun isDeviceSupported(deviceId: String?): Boolean {
        resetStateIfDeviceChanged(deviceId)
        return deviceSupported
    }

    fun getPrivacyStatus(deviceId: String?): Int {
        resetStateIfDeviceChanged(deviceId)
        return privacyStatus
    }

    /**
     * Always emits the response. When needCache is true, the cached list is replaced only if the
     * new list is at least as long. For example, a cached 30-item list survives a 7-item recent
     * list. A null list counts as size 0 and is never cached.
     */
    fun getRecentSummaryList(
        deviceId: String,
        size: Int,
        needCache: Boolean
    ): Observable<*> {
        return super.getAppUrl()
            .flatMap {
                api.getRecentSummaryList(it, deviceId, size)
            }
            .flatMap {
                if (needCache) {
                    // The elvis operator binds tighter than >=, so this compares (new size ?: 0)
                    // with (cached size ?: 0).
                    val dateList = if (it.dateList?.size ?: 0 >= summaryListMap[deviceId]?.size ?: 0) {
                        it.dateList
                    } else {
                        null
                    }
                    dateList?.also {
                        cacheDateList(deviceId, it)
                    }
                }
                Observable.just(it)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun cancelCreateSummary(params: CancelCreateSummaryParams): Observable<*> {
        return super.getAppUrl()
            .flatMap {
                api.cancelCreateSummary(it, params)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getShowEntrance(deviceId: String?): Boolean {
        resetStateIfDeviceChanged(deviceId)
        return showEntrance
    }

    /**
     * No schedulers are applied, so this runs on whatever thread getAppUrl emits on. Errors are
     * logged and then passed on.
     */
    fun checkSummaryCreateProgress(
        deviceId: String, dateEventIdList: List<*>
    ): Observable<*> {
        return super.getAppUrl()
            .flatMap {
                api.checkSummaryCreateProgress(
                    it,
                    SummaryCreateProgressParams().apply {
                        this.deviceId = deviceId
                        // Generic types are erased, so this cast does not check the elements; a
                        // wrong element type fails only when the elements are used.
                        this.dateEventIdList = dateEventIdList as List<SummaryCreateEventParams>
                    }
                )
            }
            .doOnError { AppLog.logWarning("checkSummaryCreateProgress failed: ${it.message}"); it.printStackTrace() }
    }

    fun getSummary(deviceId: String, date: String): Observable<*> {
        return super.getAppUrl()
            .flatMap {
                api.getSummary(
                    it, deviceId, date
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Publishes the canary flag to canaryEnableLiveData through postValue and also emits the same
     * value to the subscriber.
     */
    fun getCanaryEnable(): Observable<*> {
        return super.getAppUrl()
            .flatMap {
                api.getSummaryCanaryEnable(it)
            }
            .map {
                canaryEnableLiveData.postValue(it.canaryEnable)
                return@map it.canaryEnable
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /*
     * Extension Functions
     */
    private fun Boolean?.isTrue() = BooleanUtils.isTrue(this)

    /*
     * Shared Functions
     */
    private fun cacheDateList(
        deviceId: String?,
        dateList: List<*>
    ) {
        // A null device id skips caching.
        deviceId?.also { summaryListMap[deviceId] = dateList }
    }

    companion object {
        /**
         * Page size for getSummaryList; maxSize is compared against multiples of this value.
         */
        private const val SUMMARY_LIST_ITEM_COUNT = 10
        /**
         * Marker message that getSummaryList throws and its retry predicate matches to move on to
         * the next page.
         */
        private const val SUMMARY_LIST_NOT_LAST_PAGE_MSG = "summary_list_not_last_page_msg"
        /**
         * Server error code that checkSupportDailySummary treats as clearing the device's feature
         * flag.
         */
        private const val DAILY_SUMMARY_SETTING_FEATURE_NOT_AVAILABLE = 27007
    }
}
