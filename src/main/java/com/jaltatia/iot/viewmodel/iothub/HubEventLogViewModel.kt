/*
 * Turns one device's event log into a flat list of day-header and log rows for the UI. A log
 * repository is picked once from the context type, and its state LiveData feeds a MediatorLiveData
 * that regroups each non-null log list by calendar day in the device region's time zone. The
 * action methods subscribe to repository streams and report completion or error through one-shot
 * Event2 flags or the jump-time LiveData. Smart lookups go through a separate account-level
 * repository.
 */
package com.jaltatia.iot.viewmodel.iothub

import app.login.presenter.PresenterProvider
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.clock.secondsToMillis
import app.clock.startOfDay
import com.jaltatia.iot.Utils.extension.deviceLiveDataFromContext
import com.jaltatia.iot.adapter.iothub.HubEventLogItemBean
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo
import com.jaltatia.iot.cloud.bean.thing.common.ThingEventLog
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbasenetwork.base.TPBaseDeviceContext
import com.jaltatia.libbaseui.base.utils.DateTimeUtils
import com.jaltatia.libbaseui.base.utils.TimeZoneUtils
import com.jaltatia.libtapocameraapi.repo.CameraEventLogRepository
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext
import com.jaltatia.libtapoiotapi.repository.child.ThingEventLogRepository
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtpnetwork.IoTNetwork.repository.SmartRepository
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import event.Event2
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import app.viewmodel.DeviceSettingsRepository
import viewmodel.EmptyDeviceSettingsRepository

class HubEventLogViewModel(
    application: Application,
    baseDeviceContext: TPBaseDeviceContext<*>
) : AndroidViewModel(application) {

    /**
     * Chosen by context type. The lookup results are forced non-null and cast, so a missing or
     * mismatched repository throws during construction; other contexts get
     * EmptyDeviceSettingsRepository.
     */
    private val logRepository: DeviceSettingsRepository =
        when (baseDeviceContext) {
            is ThingContext -> {
                RepositoryLookup.forThingDevice(
                    baseDeviceContext,
                    ThingEventLogRepository::class.java
                )!! as DeviceSettingsRepository
            }

            is TPCameraDeviceContext -> {
                RepositoryLookup.forCameraDevice(
                    baseDeviceContext,
                    CameraEventLogRepository::class.java
                )!! as DeviceSettingsRepository
            }

            else -> {
                EmptyDeviceSettingsRepository()
            }
        }

    // Created once from the account context and handed out on every access
    private val mSmartRepository: SmartRepository by object : ReadOnlyProperty<Any, SmartRepository> {
        // Resolved once, when the delegate object is built during construction, not lazily on
        // first access.
        private val repository: SmartRepository =
            PresenterProvider.providePresenter(baseDeviceContext.accountContext, SmartRepository::class.java)

        override fun getValue(thisRef: Any, property: KProperty<*>): SmartRepository = repository
    }

    val alIoTDeviceLiveData by baseDeviceContext.deviceLiveDataFromContext()

    private val device: BaseALIoTDevice?

    private val mergedLogs = MediatorLiveData<List<HubEventLogItemBean>>()

    private val loadingState = MutableLiveData<Event2<Boolean>>()

    private val clearState = MutableLiveData<Event2<Boolean>>()

    private val jumpTime = MutableLiveData<Long>()

    /**
     * Defaults to true when the context has no device.
     */
    private val localOnly: Boolean = baseDeviceContext.ioTDevice?.isLocalOnly ?: true

    init {
        device = baseDeviceContext.ioTDevice
        // The repository state is cast without a check; null emissions are skipped, so the last
        // posted list stays in place.
        mergedLogs.addSource(logRepository.state as LiveData<List<ThingEventLog>?>) { logs: List<ThingEventLog>? ->
            if (logs != null) {
                groupLogsByDay(logs)
            }
        }
    }

    /**
     * Builds rows of type 1 (day start millis) each followed by that day's rows of type 2.
     * Example: logs A(day 1), B(day 2), C(day 1) give [header 1, A, C, header 2, B].
     */
    private fun groupLogsByDay(allLogs: List<ThingEventLog>) {
        val groupedLogs = mutableMapOf<Long, MutableList<ThingEventLog>>()
        // Resolved once per regrouping; the !! below throws if no zone is found for the region.
        val zoneId = TimeZoneUtils.getTimeZoneForRegion(device?.deviceRegion)

        allLogs.forEach { log ->
            val timestamp = secondsToMillis(log.timestamp)
            val dayStart = startOfDay(timestamp, zoneId!!)
            val dayLogs = groupedLogs[dayStart]
            if (dayLogs == null) {
                groupedLogs[dayStart] = mutableListOf(log)
            } else {
                dayLogs.add(log)
            }
        }

        // mutableMapOf keeps insertion order, so days appear in the order each was first seen in
        // the input, and logs keep input order within a day.
        val sortedDays = groupedLogs.keys.toList()

        val mergedList = mutableListOf<HubEventLogItemBean>()

        sortedDays.forEach { date ->
            mergedList.add(HubEventLogItemBean(1, date))

            groupedLogs[date]?.forEach { log ->
                mergedList.add(HubEventLogItemBean(2, eventLog = log))
            }
        }

        // postValue works from any thread; posts made before the main thread dispatches collapse
        // to the latest list.
        mergedLogs.postValue(mergedList)
    }

    fun getSmartInfo(smartId: String?): SmartInfo? {
        return mSmartRepository.getSmartInfo(smartId)
    }

    fun ensureSmartsLoaded() {
        // Fetches only when the cached list is null or empty; the subscription's result and errors
        // are not observed here.
        if (mSmartRepository.getSmartListLiveData().value.isNullOrEmpty()) {
            mSmartRepository.fetchSmartList().subscribe()
        }
    }

    fun getLogs(): LiveData<List<HubEventLogItemBean>> = mergedLogs

    fun getClearState(): MutableLiveData<Event2<Boolean>> = clearState

    fun getLoadingState(): MutableLiveData<Event2<Boolean>> = loadingState

    fun getJumpTime(): MutableLiveData<Long> = jumpTime

    fun isLocalOnly(): Boolean = localOnly

    fun refreshLogs() {
        logRepository.save()
    }

    /**
     * Event2(true) is posted on completion and Event2(false) on error, so observers see each
     * outcome once.
     */
    fun loadLatestLogs() {
        logRepository.load()
            .doOnError { loadingState.postValue(Event2(false)) }
            .doOnComplete { loadingState.postValue(Event2(true)) }
            .subscribe()
    }

    fun loadNextPage() {
        logRepository.refresh()
            .doOnError { loadingState.postValue(Event2(false)) }
            .doOnComplete { loadingState.postValue(Event2(true)) }
            .subscribe()
    }

    fun jumpToTime(timeInMillis: Long) {
        // Example: a time on some day maps to that day's start, say 86_400_000 ms, and the
        // repository is queried with 86_400 seconds.
        val dayStartMillis = DateTimeUtils.getStartOfDayMillis(timeInMillis)
        logRepository.loadById(dayStartMillis / 1000)
            .doOnComplete { jumpTime.postValue(dayStartMillis) }
            .doOnError { jumpTime.postValue(0L) }
            .subscribe()
    }

    fun loadAllLogs() {
        logRepository.load()
            .doOnError { loadingState.postValue(Event2(false)) }
            .doOnComplete { loadingState.postValue(Event2(true)) }
            .subscribe()
    }

    fun clearAllLogs() {
        // Reports through clearState instead of loadingState, so clear results are observed apart
        // from loading results.
        logRepository.load()
            .doOnError { clearState.postValue(Event2(false)) }
            .doOnComplete { clearState.postValue(Event2(true)) }
            .subscribe()
    }

    fun setSmartFilter(filterSmart: Boolean) {
        // The filter choice reaches the repository only as the string "smart" or "normal".
        logRepository.rename(if (filterSmart) "smart" else "normal")
    }
}
