package com.jaltatia.iot.devices.sensor.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.clock.secondsToMillis
import app.clock.startOfDay
import app.featureimpl.firmware.FirmwareErrorStatusFeatureImpl
import app.featureimpl.firmware.LowBatteryFeatureImpl
import app.login.presenter.PresenterProvider
import com.jaltatia.iot.adapter.iotsensor.SensorTriggerLogItem
import com.jaltatia.iot.cloud.bean.thing.common.ThingEventLog
import com.jaltatia.iot.devicecommon.viewmodel.IoTDetailBaseViewModel
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.base.utils.TimeZoneUtils
import com.jaltatia.libtapoiotapi.repository.base.ThingBaseRepository
import com.jaltatia.libtapoiotapi.repository.child.SensorRepository
import com.jaltatia.libtapoiotapi.repository.child.ThingEventLogRepository
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.common.TriggerLog
import com.jaltatia.libtpnetwork.IoTNetwork.repository.SmartRepository
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import event.Event2
import io.reactivex.Completable

/**
 * View model of a sensor's detail page: the device, its newest trigger log, the day-grouped
 * trigger log list (cloud, or the device itself when local only), battery and firmware error state.
 */
class SensorDetailViewModel(
    application: Application,
    iotDeviceContext: ThingContext
) : IoTDetailBaseViewModel(application, iotDeviceContext) {

    private val sensorRepository = RepositoryLookup.forThingDevice(
        iotDeviceContext,
        SensorRepository::class.java
    ) as SensorRepository

    private val eventLogRepository = RepositoryLookup.forThingDevice(
        iotDeviceContext,
        ThingEventLogRepository::class.java
    ) as ThingEventLogRepository

    private val smartRepository = PresenterProvider.providePresenter(
        iotDeviceContext.accountContext,
        SmartRepository::class.java
    )

    private val deviceModel: String = iotDeviceContext.ioTDevice?.deviceModel ?: ""
    private val deviceRegion: String? = iotDeviceContext.ioTDevice?.deviceRegion
    private val subDevice = iotDeviceContext.ioTDevice?.isSubDevice ?: false

    private val triggerLogsLiveData = MediatorLiveData<List<SensorTriggerLogItem>>()
    private val filterResultLiveData = MutableLiveData<Event2<Boolean>>()
    private val requestFinishedLiveData = MutableLiveData<Event2<Boolean>>()

    private val batteryState = LowBatteryFeatureImpl(sensorRepository, getDeviceLiveData() as LiveData<BaseALIoTDevice?>)
    private val firmwareErrorStatus = FirmwareErrorStatusFeatureImpl(sensorRepository)

    init {
        // Every cloud page rebuilds the whole list from all entries loaded so far.
        @Suppress("UNCHECKED_CAST")
        triggerLogsLiveData.addSource(eventLogRepository.getState()) { logs ->
            (logs as? List<ThingEventLog>)?.let { list -> buildTimeline(list.map { TriggerLog(it) }) }
        }
    }

    override fun getRepository(): ThingBaseRepository = sensorRepository

    override fun refreshDetail() {
        sensorRepository.deviceRunningInfo.subscribe()
    }

    fun requestDeviceInfo() {
        sensorRepository.refreshComponentInfoAndDeviceInfo().subscribe({}, {})
    }

    /** Fetches the smart list only when none is held, so the log rows can name their smarts. */
    fun requestSmartInfo() {
        if (smartRepository.getSmartList().isNullOrEmpty()) {
            smartRepository.fetchSmartList().subscribe({}, {})
        }
    }

    /** The newest trigger log, which the open/closed state and the status icons follow. */
    fun requestStatusUpdates() {
        sensorRepository.requestTriggerLog().subscribe({}, {})
    }

    /** The hub update prompt only concerns a sub-device of a hub. */
    fun isTrackingNeeded(): Boolean = subDevice

    fun getBatteryStateLiveData(): LowBatteryFeatureImpl = batteryState

    /** Shared users get no firmware error banner. */
    fun isFirmwareStatusUnsupported(): Boolean = isUserRoleTypeDevice()

    fun getFirmwareErrorStatusLiveData(): FirmwareErrorStatusFeatureImpl = firmwareErrorStatus

    fun getTriggerLogsLiveData(): LiveData<List<SensorTriggerLogItem>> = triggerLogsLiveData

    fun getTriggerLogLiveData(): LiveData<TriggerLog?> = sensorRepository.triggerLogLiveData as LiveData<TriggerLog?>

    fun getFilterResultLiveData(): LiveData<Event2<Boolean>> = filterResultLiveData

    fun getRequestFinishedLiveData(): LiveData<Event2<Boolean>> = requestFinishedLiveData

    /** The filter shows the smart entries of the log; the entries loaded so far are dropped. */
    fun setLogFilterEnabled(enabled: Boolean) {
        eventLogRepository.rename(if (enabled) "smart" else "normal")
    }

    /** Loads the newest page again after the filter changed; the result confirms the filter. */
    fun reloadTriggerLogs() {
        eventLogRepository.load()
            .subscribe({ filterResultLiveData.postValue(Event2(true)) }, { filterResultLiveData.postValue(Event2(false)) })
    }

    fun refreshLogs() {
        finishWith(eventLogRepository.load())
    }

    fun loadMoreLogs() {
        finishWith(eventLogRepository.refresh())
    }

    /** A local-only device gives its newest trigger log itself; it makes the list. */
    fun refreshLocalLogs() {
        sensorRepository.requestTriggerLog()
            .doOnNext { log -> buildTimeline(listOf(log as TriggerLog)) }
            .subscribe({}, { requestFinishedLiveData.postValue(Event2(false)) }, { requestFinishedLiveData.postValue(Event2(true)) })
    }

    fun loadMoreLocalLogs() {
        refreshLocalLogs()
    }

    fun refreshDeviceStatus() {
        sensorRepository.deviceRunningInfo.subscribe({}, {})
    }

    fun clearAlarm() {
        sensorRepository.clearInAlarm().subscribe({}, {})
    }

    fun getSmartInfo(smartId: String) = smartRepository.getSmartInfo(smartId)

    fun getDeviceModel(): String = deviceModel

    /** A contact sensor is open while its newest event is an opening. */
    fun isOpen(): Boolean {
        val event = (sensorRepository.triggerLogLiveData.value as? TriggerLog)?.event
        return event == "open" || event == "keepOpen"
    }

    private fun finishWith(request: Completable) {
        request.subscribe({ requestFinishedLiveData.postValue(Event2(true)) }, { requestFinishedLiveData.postValue(Event2(false)) })
    }

    /**
     * One date header (type 1) per day, newest day first, each followed by that day's logs
     * (type 2), newest first; days are cut in the device's time zone.
     */
    private fun buildTimeline(logs: List<TriggerLog>) {
        val timeZone = TimeZoneUtils.getTimeZone(deviceRegion)
        val items = mutableListOf<SensorTriggerLogItem>()
        logs.groupBy { log -> startOfDay(secondsToMillis(log.timestamp), timeZone) }
            .toSortedMap(reverseOrder())
            .forEach { (dayMillis, dayLogs) ->
                items.add(SensorTriggerLogItem(SensorTriggerLogItem.VIEW_TYPE_DATE_HEADER, timestamp = dayMillis))
                dayLogs.sortedByDescending { it.timestamp }
                    .forEach { log -> items.add(SensorTriggerLogItem(SensorTriggerLogItem.VIEW_TYPE_EVENT_LOG, triggerLog = log)) }
            }
        triggerLogsLiveData.postValue(items)
    }
}
