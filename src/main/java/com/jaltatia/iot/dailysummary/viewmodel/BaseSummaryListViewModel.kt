/*
 * Loads a camera's list of daily summary dates, lets the user start or cancel summary creation per
 * date, and polls creation progress until it finishes. refreshSummaryList picks the paged or the
 * recent fetch, depending on the repository's feature flag. Both fetches post cached dates first,
 * then network results, and both go through handleSummaryListResult. That method builds
 * DailySummaryInfo items, re-registers in-progress dates in pendingEventParams, recounts
 * selectedCount and publishes a status map. updateItemStatus sends create or cancel requests, and
 * their callbacks edit item status and pendingEventParams. startPolling reads that map every three
 * seconds on an io thread, so every access to it locks the map itself.
 */
package com.jaltatia.iot.dailysummary.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.jaltatia.iot.cloud.exception.IoTCloudException
import com.jaltatia.iot.dailysummary.network.DailySummaryRepository
import com.jaltatia.iot.dailysummary.network.bean.common.SummaryConfig
import com.jaltatia.iot.dailysummary.network.bean.params.CancelCreateSummaryParams
import com.jaltatia.iot.dailysummary.network.bean.params.CreateSummaryParams
import com.jaltatia.iot.dailysummary.network.bean.params.DeleteSummaryParams
import com.jaltatia.iot.dailysummary.network.bean.params.SummaryCreateEventParams
import com.jaltatia.iot.dailysummary.network.bean.result.RecentSummaryListResult
import com.jaltatia.iot.dailysummary.network.bean.result.SummaryEventIdResult
import com.jaltatia.iot.dailysummary.network.bean.result.SummaryListCreateResult
import com.jaltatia.iot.dailysummary.network.bean.result.SummaryResult
import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice
import app.common2.AppPreferences
import io.reactivex.disposables.Disposable
import app.logging2.AppLog
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.summary.model.DailySummaryInfo
import app.summary.model.SummarySetting
import app.playback.CameraStateHolder
import app.playback.fromSummary
import app.playback.fromSummaryResult
import java.util.concurrent.TimeUnit

/**
 * Subclasses reach state through the protected LiveData fields and helpers; views reach it through
 * the public getters at the end of the class.
 */
abstract class BaseSummaryListViewModel(
    application: Application,
    cameraDevice: ALCameraDevice
) : BaseSummaryViewModel(application, cameraDevice) {

    /**
     * Holds only the polling subscription from startPolling or setDisposable. The other
     * subscribe() calls in this class are not stored, so disposeSubscription does not stop them.
     */
    private var disposable: Disposable? = null
    /**
     * Recomputed by updateSelectedCount each time handleSummaryListResult builds a list;
     * subclasses can read it but not set it.
     */
    protected var selectedCount = 0
        private set
    /**
     * Keyed by date string, each value carries the eventId of a creation in progress. It is
     * written from UI callbacks and list loads and read by the polling thread, hence the
     * synchronized blocks around every use.
     */
    protected val pendingEventParams = HashMap<String, SummaryCreateEventParams>()

    /**
     * Seeded from the status map that CameraStateHolder keeps per device, so a new instance starts
     * with the last statuses saved by saveStatusMap.
     */
    protected val statusMap: MutableLiveData<Map<String, Int>> by lazy {
        MutableLiveData<Map<String, Int>>().apply {
            CameraStateHolder.getSummaryStatusMap(cameraDevice.deviceId)?.let { value = it as Map<String, Int> }
        }
    }
    protected val summaryList: MutableLiveData<ArrayList<DailySummaryInfo>> by lazy { MutableLiveData<ArrayList<DailySummaryInfo>>() }
    protected val summaryCreating: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    protected val configSaved: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    protected val loading: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    protected val errorState: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    /**
     * Taken from the repository, so getSummaryConfigFlow can use its current value and skip a
     * network request.
     */
    protected val cachedConfig: MutableLiveData<SummarySetting> by lazy {
        repository.getSettingLiveData(cameraDevice.deviceId)
    }
    protected val summaryConfigState: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    protected val loadedDates: MutableLiveData<SummarySetting> by lazy { MutableLiveData<SummarySetting>() }
    /**
     * Starts as true so a refresh indicator shows until the first fetch ends and posts false.
     */
    private val refreshing: MutableLiveData<Boolean> = MutableLiveData(true)
    private val summaryLoaded: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    /**
     * The error is logged and posted by doOnError but still reaches the subscriber; results are
     * delivered on the main thread.
     */
    protected fun fetchSummaryConfig(): Observable<SummarySetting> =
        repository.awaitSummarySetting(camera.deviceId).map { it as SummarySetting }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { onSummaryConfigError(it) }

    private fun onSummaryConfigError(error: Throwable) {
        AppLog.logWarning("getSummaryConfig Request failed: ${error.message}")
        errorState.postValue(false)
    }

    /**
     * Returns the cached setting as a one-item Observable when present; otherwise it makes the
     * network request.
     */
    fun getSummaryConfigFlow(): Observable<SummarySetting> {
        return cachedConfig.value?.let { Observable.just(it) }
            ?: fetchSummaryConfig()
    }

    /**
     * Turns autoRotation on and saves the whole setting. The flag is set on the result of copy()
     * rather than on the instance held by cachedConfig.
     */
    fun refreshSummaryConfig() {
        getSummaryConfigFlow()
            .flatMapCompletable { cached ->
                val config = cached.copy()
                config.autoRotation = true
                saveSummaryConfig(config.toSummaryConfig(camera.deviceId))
            }
            .doFinally {
                // Posted after success, failure or disposal alike, so observers learn only that
                // the save attempt ended.
                configSaved.postValue(true)
            }.subscribe()
    }

    /**
     * Cold Completable: nothing is sent until a caller subscribes. The loading flag brackets the
     * request, and failures set errorState before the error passes on to the subscriber.
     */
    protected fun saveSummaryConfig(params: SummaryConfig): Completable =
        repository.setSummaryConfig(params)
            .doOnSubscribe { loading.postValue(true) }
            .doFinally { loading.postValue(false) }
            .doOnError { error ->
                AppLog.logWarning("saveSummaryConfig failed: ${error.message}")
                errorState.postValue(true)
            }

    // status 0 cancels a pending creation, status 1 starts one
    fun updateItemStatus(itemPos: Int, status: Int) {
        // Ignores positions outside the current list, for example itemPos 30 when 30 items are
        // shown, and ignores any status other than 0 or 1.
        if ((summaryList.value?.size ?: 0) > itemPos) {
            when (status) {
                0 -> {
                    summaryList.value?.let { itemList ->
                        val date = itemList[itemPos].date
                        val cancelSummaryParams = CancelCreateSummaryParams().apply {
                            deviceId = camera.deviceId
                            // Looks up the eventId stored when creation began; if the date has no
                            // pending entry, an empty eventId is sent.
                            val params = synchronized(pendingEventParams) { pendingEventParams[date] }
                            eventId = params?.eventId ?: ""
                        }
                        cancelCreateSummary(cancelSummaryParams, date, itemPos)
                    }
                }

                1 -> {
                    summaryList.value?.let { itemList ->
                        val date = itemList[itemPos].date
                        val createSummaryParam = CreateSummaryParams().apply {
                            deviceId = camera.deviceId
                            this.date = date
                        }
                        createSummary(createSummaryParam, date, itemPos)
                    }
                }

                else -> {}
            }
        }
    }

    private fun cancelCreateSummary(request: CancelCreateSummaryParams, date: String, itemPos: Int) {
        // Same bounds check as updateItemStatus, repeated because this method takes the position
        // directly.
        if ((summaryList.value?.size ?: 0) <= itemPos) return
        repository.cancelCreateSummary(request)
            .doOnNext { onCancelSuccess(date, itemPos, it as SummaryEventIdResult) }
            .doOnError { onCancelError(it) }
            .subscribe()
    }

    /**
     * Resets the item to status 0 in place and reposts the same list. Removing the date from
     * pendingEventParams stops the poller from asking about it; once the map is empty, isPending
     * returns false.
     */
    private fun onCancelSuccess(date: String, itemPos: Int, result: SummaryEventIdResult) {
        summaryList.value?.let { list ->
            list[itemPos].status = 0
            summaryList.postValue(list)
        }
        synchronized(pendingEventParams) { pendingEventParams.remove(date) }
    }

    private fun onCancelError(error: Throwable) {
        errorState.postValue(true)
        AppLog.logWarning("cancel create summary failed: ${error.message}")
        error.printStackTrace()
    }

    private fun createSummary(request: CreateSummaryParams, date: String, itemPos: Int) {
        if ((summaryList.value?.size ?: 0) <= itemPos) return
        // The repository reference is passed to the error handler along with the request.
        val summaryRepository = repository
        summaryRepository.createSummary(request)
            .doOnNext { onCreateSuccess(date, itemPos, it as SummaryEventIdResult) }
            .doOnError { onCreateSummaryError(summaryRepository, request, itemPos, it) }
            .subscribe()
    }

    private fun onCreateSuccess(date: String, itemPos: Int, result: SummaryEventIdResult) {
        updateItemStatusOnSuccess(date, itemPos, result)
    }

    private fun onCreateSummaryError(
        summaryRepository: DailySummaryRepository,
        request: CreateSummaryParams,
        itemPos: Int,
        error: Throwable
    ) {
        AppLog.logWarning("create summary failed: ${error.message}")
        (error as? IoTCloudException)?.apply {
            when (this.code) {
                // not enough clips for this date
                27101 -> {
                    // Records the date as lacking clips for this device and reloads the list
                    // without a loading dialog.
                    AppPreferences.setDailySummaryClipsNotEnough(
                        request.deviceId,
                        request.date
                    )
                    CameraStateHolder.isAvailable = true
                    CameraStateHolder.isSelected = true
                    refreshSummaryList(false)
                    errorState.postValue(true)
                }

                // summary is already being created
                27102 -> {
                    // Marks the item as in progress locally but adds no pendingEventParams entry,
                    // so the poller tracks this date only after a reload re-registers it in
                    // handleSummaryListResult.
                    summaryList.value?.let { infoList ->
                        infoList[itemPos].status = 1
                    }
                    summaryList.setValue(summaryList.value)
                    CameraStateHolder.isAvailable = true
                    CameraStateHolder.isSelected = true
                }

                else -> errorState.postValue(true)
            }
        } ?: errorState.postValue(true)

    }

    /**
     * Marks the item as in progress and reassigns the same list to notify observers. It stores the
     * returned eventId under the date, so the next poll tick includes it in the progress check.
     */
    private fun updateItemStatusOnSuccess(date: String, itemPos: Int, result: SummaryEventIdResult) {
        summaryList.value?.let { infoList ->
            infoList[itemPos].status = 1
        }
        summaryList.value = summaryList.value

        summaryCreating.value = true
        synchronized(pendingEventParams) {
            pendingEventParams[date] = SummaryCreateEventParams().apply {
                this.date = date
                eventId = result.eventId
            }
        }

        CameraStateHolder.isAvailable = true
        CameraStateHolder.isSelected = true
    }

    protected fun deleteSummary(request: DeleteSummaryParams): Completable = repository.deleteSummary(request)

    /**
     * Merges a progress result into the shown list. Each returned item whose status is no longer 1
     * leaves pendingEventParams and updates the matching date's entry through fromSummary.
     * Example: pending dates A and B, result A status 2 and B status 1; A is updated and removed,
     * B stays, and the list is posted once.
     */
    private fun updateSummaryItems(updateSummaryList: SummaryListCreateResult) {
        var update = false
        updateSummaryList.summaryList?.forEach { item ->
            if (item.status != 1) {
                synchronized(pendingEventParams) { pendingEventParams.remove(item.date) }
                summaryList.value?.let { summaryItemList ->
                    summaryItemList.find {
                        it.date == item.date
                    }?.let { itemInfo ->
                        fromSummary(item)?.let {
                            itemInfo.update(it)
                            update = true
                        }
                    }
                }
            }
        }
        summaryList.value?.let {
            if (update) {
                summaryList.postValue(it)
            }
        }
    }

    /**
     * Clears every progress indicator at the end of fetchSummaryPage, whether it succeeded or
     * failed.
     */
    private fun hideAllLoading(showDialog: Boolean) {
        refreshing.postValue(false)
        summaryLoaded.postValue(false)
        loading.postValue(false)
        if (showDialog) {
            loading.postValue(false)
        }
    }

    fun refreshSummaryList(showDialog: Boolean = false) {
        // Observable.just evaluates isFeatureEnabled right away on the calling thread. Both
        // branches ask for 30 dates, starting from page 0 in the paged case.
        Observable.just(repository.isFeatureEnabled(camera.deviceId))
            .doOnNext { enabled ->
                if (enabled) {
                    fetchSummaryPage(camera.deviceId, 0, 30, showDialog)
                } else {
                    fetchRecentSummaryList(camera.deviceId, 30, showDialog)
                }
            }
            .subscribe()
    }

    /**
     * An empty deviceId returns before any request. The chain loads the config, shows cached
     * dates, raises summaryLoaded and the optional dialog, then requests 30 dates. The page and
     * pageSize arguments are not passed on.
     */
    protected fun fetchSummaryPage(deviceId: String, page: Int, pageSize: Int, showDialog: Boolean) {
        if (deviceId.isEmpty()) {
            return
        }
        // Captured so doOnNext and onSummaryListError see the rotationAll value set inside
        // flatMap; it stays false if the config cannot be loaded.
        var chooseCreateAll = false

        getSummaryConfigFlow()
            .flatMap { summaryConfig ->
                chooseCreateAll = summaryConfig.rotationAll

                val cachedList: List<SummaryResult>? =
                    repository.getCachedDateList(deviceId) as List<SummaryResult>?
                if ((cachedList?.size ?: 0) > 1) {
                    AppLog.logSevere("getSummaryList: showing CACHE summary date")
                    summaryList.postValue(handleSummaryListResult(cachedList, chooseCreateAll))
                }

                summaryLoaded.postValue(true)

                if (showDialog) {
                    loading.postValue(true)
                }

                repository.getSummaryList(deviceId, 30)
            }
            .doFinally { hideAllLoading(showDialog) }
            .doOnNext {
                // Rebuilds the list from the repository's cached date list rather than from the
                // emitted result.
                summaryList.postValue(
                    handleSummaryListResult(repository.getCachedDateList(deviceId) as List<SummaryResult>?, chooseCreateAll)
                )
            }
            .doOnError { error -> onSummaryListError(deviceId, chooseCreateAll, error) }
            .subscribe()
    }

    /**
     * Falls back to whatever dates are cached. errorState is raised unless the message is exactly
     * one of the two strings compared below.
     */
    private fun onSummaryListError(deviceId: String, chooseCreateAll: Boolean, error: Throwable) {
        AppLog.logWarning("getSummaryList failed: \n${error.message}")
        val cachedList: List<SummaryResult>? =
            repository.getCachedDateList(deviceId) as List<SummaryResult>?
        summaryList.postValue(handleSummaryListResult(cachedList, chooseCreateAll))
        loading.postValue(false)

        if (error.message != "parameter error" && error.message != "Index: 0") {
            errorState.postValue(true)
        }
    }


    //最近的
    protected fun fetchRecentSummaryList(deviceId: String, size: Int, showDialog: Boolean) {
        if (TextUtils.isEmpty(deviceId)) {
            return
        }

        repository.getRecentSummaryList(deviceId, size, true)
            .doOnSubscribe {
                val cachedList: List<SummaryResult>? =
                    repository.getCachedDateList(deviceId) as List<SummaryResult>?
                if ((cachedList?.size ?: 0) > 1) {
                    AppLog.logSevere("getRecentSummaryList: showing CACHE summary date")
                    summaryList.postValue(handleSummaryListResult(cachedList))
                }
                summaryLoaded.postValue(true)
                if (showDialog) {
                    loading.postValue(true)
                }
            }
            .doFinally {
                refreshing.postValue(false)
                summaryLoaded.postValue(false)
                if (showDialog) {
                    loading.postValue(false)
                }
            }
            .subscribe(
                { onRecentListLoaded(size, it as RecentSummaryListResult) },
                { onRecentListError(it) }
            )
    }

    /**
     * Replaces the list with the network result; only a request for exactly 30 dates sets
     * CameraStateHolder's loading flag.
     */
    private fun onRecentListLoaded(size: Int, result: RecentSummaryListResult) {
        val items: ArrayList<DailySummaryInfo> =
            handleSummaryListResult(result.dateList)

        if (size == 30) {
            CameraStateHolder.setLoading(true)
        }

        summaryList.value = items
    }

    private fun onRecentListError(error: Throwable) {
        AppLog.logWarning("getRecentSummaryList failed: \n${error.message}")
        errorState.postValue(true)
    }

    /**
     * Gates each poll tick. If the camera is no longer CameraStateHolder's current device, its
     * pending events are discarded, and polling stays idle until new entries appear.
     */
    private fun isPending(deviceId: String): Boolean {
        if (synchronized(pendingEventParams) { pendingEventParams.isEmpty() }) {
            return false
        }
        if (deviceId != CameraStateHolder.currentDeviceId) {
            synchronized(pendingEventParams) { pendingEventParams.clear() }
            return false
        }
        return true
    }

    /**
     * With getMore, items are appended to the list currently shown; otherwise a fresh list is
     * built. Results that fromSummaryResult maps to null are skipped. Items with status 1
     * re-register the first summary's eventId under its date, so pending creations survive a
     * reload. Entries are only added here, never removed.
     */
    private fun handleSummaryListResult(
        summaryResultList: List<SummaryResult>?,
        chooseCreateAll: Boolean = false,
        getMore: Boolean = false,
    ): ArrayList<DailySummaryInfo> {

        val summaryItemList: ArrayList<DailySummaryInfo> =
            if (getMore) (summaryList.value ?: ArrayList()) else ArrayList()

        summaryResultList?.forEach { item ->
            fromSummaryResult(item, chooseCreateAll)
                ?.let { info ->
                    summaryItemList.add(info)
                    if (info.status == 1) {
                        item.summaryList?.firstOrNull()?.let { summary ->
                            summary.date?.let { date ->
                                synchronized(pendingEventParams) {
                                    pendingEventParams[date] = SummaryCreateEventParams().apply {
                                        eventId = summary.eventId
                                        this.date = summary.date
                                    }
                                }
                            }
                        }
                    }
                }
        }
        updateSelectedCount(summaryItemList)
        saveStatusMap(summaryItemList)

        return summaryItemList
    }

    /**
     * Keeps only items with status 0, 1 or 2, keyed by date; if a date repeats, the later item
     * wins. The map is stored per device in CameraStateHolder and read back from there before it
     * is posted.
     */
    private fun saveStatusMap(summaryItemList: List<DailySummaryInfo>) {
        val map = summaryItemList
            .mapNotNull { summaryItem ->
                when (summaryItem.status) {
                    2, 0, 1 -> summaryItem
                    else -> null
                }
            }
            .associate { it.date to it.status }
        CameraStateHolder.putSummaryStatusMap(camera.deviceId, map as Map<Any?, Any?>)
        CameraStateHolder.getSummaryStatusMap(camera.deviceId)?.let {
            statusMap.postValue(it as Map<String, Int>)
        }
    }

    protected fun setDisposable(disposable: Disposable?) {
        this.disposable = disposable
    }

    /**
     * Any earlier poller is disposed first. interval emits its first tick after three seconds,
     * ticks are skipped while isPending is false, and retry resubscribes after any error, so
     * polling runs until it is disposed.
     */
    fun startPolling() {
        disposeSubscription()
        disposable = Observable.interval(3, TimeUnit.SECONDS)
            .map { camera.deviceId }
            .filter { isPending(it) }
            .flatMap { submitPendingEvents(it) }
            .doOnNext { onSummaryListCreated(it) }
            .subscribeOn(Schedulers.io())
            .retry()
            .subscribe()
    }


    /**
     * Sends a snapshot of the pending values taken under the lock, so later changes to the map do
     * not affect a request already built.
     */
    private fun submitPendingEvents(deviceId: String): Observable<SummaryListCreateResult> =
        repository.checkSummaryCreateProgress(deviceId, synchronized(pendingEventParams) { pendingEventParams.values.toList() }).map { it as SummaryListCreateResult }

    private fun onSummaryListCreated(result: SummaryListCreateResult) {
        updateSummaryItems(result)
    }

    /**
     * Open so subclasses can release their own resources as well.
     */
    open fun disposeAll() {
        disposeSubscription()
    }

    fun disposeSubscription() {
        disposable?.dispose()
    }

    fun noOp() {}

    /**
     * In effect counts items whose status is not 0; for example, statuses 0, 1 and 2 give a count
     * of 2.
     */
    private fun updateSelectedCount(summaryItemList: ArrayList<DailySummaryInfo>) {
        selectedCount = 0
        summaryItemList.forEach {
            if (it.status != 0 && it.status != 0) {
                selectedCount++
            }
        }
    }

    /**
     * The getters return the MutableLiveData objects themselves, so callers can post to them too.
     */
    fun getSummaryConfigStateLiveData(): MutableLiveData<Boolean> {
        return summaryConfigState
    }

    fun getLoadedDatesLiveData(): MutableLiveData<SummarySetting> {
        return loadedDates
    }

    fun getRefreshing(): MutableLiveData<Boolean> {
        return refreshing
    }

    fun getSummaryLoadedLiveData(): MutableLiveData<Boolean> {
        return summaryLoaded
    }

    fun getErrorLiveData(): MutableLiveData<Boolean> {
        return errorState
    }

    fun getLoadingState(): MutableLiveData<Boolean> {
        return loading
    }

    fun getSummaryListState(): MutableLiveData<ArrayList<DailySummaryInfo>> {
        return summaryList
    }

    fun getConfigSavedLiveData(): MutableLiveData<Boolean> {
        return configSaved
    }

    fun getSummaryCreatingLiveData(): MutableLiveData<Boolean> {
        return summaryCreating
    }

    companion object {
    }
}
