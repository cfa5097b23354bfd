/*
 * Turns a sensor's event logs into a day-grouped timeline for the UI. Cloud event logs always feed
 * a MediatorLiveData, and local event logs do too when the device lacks cloud support. Each
 * emission is converted to TriggerLog, grouped by start of day in the device region's time zone,
 * and posted as a flat list of header and entry items. The public load, refresh and collect
 * methods only start repository work and report completion or failure through one-shot Event
 * LiveData, while the lists themselves arrive through the observed sources. filterType is passed
 * to the repository and also decides whether the first trigger log is pushed to SensorRepository.
 */
package com.jaltatia.iot.devices.sensor.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.clock.secondsToMillis
import app.clock.startOfDay
import event.Event
import app.eventlog.findFirstTriggerLog
import app.eventlog.findNoEventsLog
import app.login.presenter.PresenterProvider
import com.jaltatia.iot.Utils.extension.deviceLiveDataFromContext
import com.jaltatia.iot.adapter.iotsensor.SensorTriggerLogItem
import com.jaltatia.iot.cloud.bean.thing.common.ThingEventLog
import com.jaltatia.libbasenetwork.base.TPBaseDeviceContext
import com.jaltatia.libbaseui.base.utils.TimeZoneUtils
import com.jaltatia.libtapoiotapi.repository.child.LocalEventLogRepository
import com.jaltatia.libtapoiotapi.repository.child.SensorRepository
import com.jaltatia.libtapoiotapi.repository.child.ThingEventLogRepository
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.common.TriggerLog
import com.jaltatia.libtpnetwork.IoTNetwork.repository.SmartRepository
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class SensorEventsLogViewModel(
    application: Application,
    iotDeviceContext: ThingContext
) : AndroidViewModel(application) {
    /**
     * The delegates must be declared before the `by` properties and the init block: each `by`
     * property captures its delegate field's value at its own position in initialization order,
     * and init reads mTriggerLogRepository.
     */
    private val sensorRepositoryDelegate = SensorRepositoryDelegate(iotDeviceContext)
    private val thingEventLogRepositoryDelegate = ThingEventLogRepositoryDelegate(iotDeviceContext)
    private val tpIoTClientManagerDelegate = TPIoTClientManagerDelegate(iotDeviceContext)
    private val smartRepositoryDelegate = SmartRepositoryDelegate(iotDeviceContext)
    private val localEventLogRepositoryDelegate = LocalEventLogRepositoryDelegate(iotDeviceContext)
    /**
     * Used by getCurrentDevice to look the device up again each time its region, and so its time
     * zone, is needed.
     */
    private val deviceIdMd5 = iotDeviceContext.deviceIdMD5
    private val alIoTDeviceLiveDataDelegate = iotDeviceContext.deviceLiveDataFromContext()

    private val mSensorRepository: SensorRepository by sensorRepositoryDelegate
    private val mTriggerLogRepository: ThingEventLogRepository by thingEventLogRepositoryDelegate
    private val mTPIoTClientManager: TPIoTClientManager by tpIoTClientManagerDelegate
    private val mSmartRepository: SmartRepository by smartRepositoryDelegate
    private val mLocalEventLogRepository: LocalEventLogRepository by localEventLogRepositoryDelegate
    val alIoTDeviceLiveData: LiveData<*> by alIoTDeviceLiveDataDelegate

    private val eventsMediator = MediatorLiveData<List<SensorTriggerLogItem>>()
    /**
     * Cleared at the start of every buildTimeline call, so it only ever holds the logs of the
     * latest emission.
     */
    private val logsByDay = hashMapOf<Long, MutableList<TriggerLog>>() // 按日分组的日志映射，毫秒时间戳 -> 日志列表
    /**
     * Read-only view of eventsMediator returned by getEventsLiveData; buildTimeline is the only
     * writer.
     */
    private val eventsLiveData: LiveData<List<SensorTriggerLogItem>> = eventsMediator
    /**
     * Every load, refresh and collect method posts Event(true) on completion and Event(false) on
     * error; clearThingLogs posts Event(true) directly.
     */
    private val loadingState = MutableLiveData<Event<Boolean>>()
    private val loadingLiveData: MutableLiveData<Event<Boolean>> = loadingState
    /**
     * Set by setDayTimestamp to the chosen day's start in milliseconds, or to 0L when loadById
     * fails.
     */
    private val timestampState = MutableLiveData<Long>()
    private val timestampLiveData: MutableLiveData<Long> = timestampState
    /**
     * True when ioTDevice is null or isSupportIoTCloud is null or false; fixed at construction and
     * decides whether the local log source is attached.
     */
    private val noCloud = iotDeviceContext.ioTDevice?.isSupportIoTCloud != true

    /** The kind of events fetched ("normal" or "smart"), as last given to the repository. */
    private var filterType = "normal"

    // 用于通知UI操作已完成的LiveData
    private val operationState = MutableLiveData<Event<Boolean>>()
    private val operationStateLiveData: MutableLiveData<Event<Boolean>> = operationState

    init {
        // The state is untyped; because of erasure the `as?` cast only checks that it is a List,
        // and any non-list state becomes null and is skipped.
        eventsMediator.addSource(mTriggerLogRepository.getState()) { state ->
            @Suppress("UNCHECKED_CAST")
            val baseLogs = state as? List<ThingEventLog>
            baseLogs?.let { logs ->
                val newLogs = logs.map { log -> TriggerLog(log) }
                buildTimeline(newLogs)
            }
            // In smart filter mode triggerLogLiveData is left unchanged, so only normal-mode lists
            // set the first trigger log.
            if (baseLogs != null && !isSmartFilter()) {
                mSensorRepository.triggerLogLiveData.postValue(
                    findFirstTriggerLog(
                        baseLogs
                    )
                )
            }
        }

        // Both sources call buildTimeline, which rebuilds from scratch, so the list shown is
        // whichever source emitted last.
        if (noCloud) {
            eventsMediator.addSource(mLocalEventLogRepository.getLocalEventLogs()) { localLogs ->
                localLogs?.let { buildTimeline(it) }
                if (localLogs != null) {
                    mSensorRepository.triggerLogLiveData.postValue(
                        findNoEventsLog(
                            localLogs
                        )
                    )
                }
            }
        }
    }

    /**
     * Calls load(); the resulting logs reach the UI through the getState() source observed in
     * init, not through this chain.
     */
    fun refreshThingLogs() {
        mTriggerLogRepository.load()
            .doOnError { loadingState.postValue(Event(false)) }
            .doOnComplete { loadingState.postValue(Event(true)) }
            .subscribe()
    }

    fun refreshLocalLogs() {
        mLocalEventLogRepository.refresh()
            .doOnError { loadingState.postValue(Event(false)) }
            .doOnComplete { loadingState.postValue(Event(true)) }
            .subscribe()
    }

    /**
     * isSmartFilter reads the same field, so the init observer follows the most recent call here.
     */
    fun setSmartFilter(filterSmart: Boolean) {
        filterType = if (filterSmart) "smart" else "normal"
        mTriggerLogRepository.rename(filterType)
    }

    fun getSmartInfo(smartId: String) = mSmartRepository.getSmartInfo(smartId)

    /**
     * Fetches only when the cached smart list is null or empty; the fetched result is not read
     * here.
     */
    fun refreshSmartIfEmpty() {
        val value = mSmartRepository.getSmartList()
        if (value.isNullOrEmpty()) {
            mSmartRepository.fetchSmartList().subscribe()
        }
    }

    fun getOperationStateLiveData(): MutableLiveData<Event<Boolean>> = operationStateLiveData

    fun getLoadingLiveData(): MutableLiveData<Event<Boolean>> = loadingLiveData


    /**
     * A missing device gives a null region to TimeZoneUtils.getTimeZone.
     */
    private fun getCurrentDevice() = TPIoTClientManager.getDevice(deviceIdMd5)

    fun getTimestampLiveData() = timestampLiveData

    /**
     * Newest first: for timestamps 100 and 200, compare gives 200 - 100 = 100 > 0, so the log at
     * 200 comes first; equal timestamps fall back to the larger id first.
     */
    private fun getLogComparator() = Comparator { log1: TriggerLog, log2: TriggerLog ->
        if (log1.timestamp != log2.timestamp) {
            (log2.timestamp - log1.timestamp).toInt()
        } else {
            log2.id - log1.id
        }
    }

    fun getEventsLiveData() = eventsLiveData

    fun isSmartFilter() = filterType == "smart"

    fun isNoCloud() = noCloud

    fun collectThingLogs() {
        mTriggerLogRepository.refresh()
            .doOnError { loadingState.postValue(Event(false)) }
            .doOnComplete { loadingState.postValue(Event(true)) }
            .subscribe()
    }

    fun collectLocalLogs() {
        mLocalEventLogRepository.loadMore()
            .doOnError { loadingState.postValue(Event(false)) }
            .doOnComplete { loadingState.postValue(Event(true)) }
            .subscribe()
    }

    // 清除日志的方法
    fun clearThingLogs() {
        mTriggerLogRepository.clear()
        loadingState.postValue(Event(true))
    }

    /**
     * Any time within a day maps to that day's start in the device zone; a start of 86_400_000 ms
     * is passed to loadById as 86_400 s, and the millisecond value is posted on completion.
     */
    fun setDayTimestamp(timeInMillis: Long) {
        val timestampMillis = startOfDay(timeInMillis, TimeZoneUtils.getTimeZone(getCurrentDevice()?.deviceRegion))
        val timestamp = timestampMillis / 1000 // 转换为秒级时间戳
        mTriggerLogRepository.loadById(timestamp)
            .doOnComplete { timestampState.postValue(timestampMillis) }
            .doOnError { timestampState.postValue(0L) }
            .subscribe()
    }

    /**
     * Same load as refreshThingLogs, but the result is reported on operationState so the UI can
     * tell it apart from routine loading.
     */
    fun runOperation() {
        mTriggerLogRepository.load()
            .doOnError { operationState.postValue(Event(false)) }
            .doOnComplete { operationState.postValue(Event(true)) }
            .subscribe()
    }


    /**
     * 构建混合时间线
     */
    private fun buildTimeline(allLogs: List<TriggerLog>) {
        // tz is only dereferenced inside the loop, so an empty log list posts an empty item list
        // without using it.
        val tz = TimeZoneUtils.getTimeZone(getCurrentDevice()?.deviceRegion)

        logsByDay.clear()
        allLogs.forEach { log ->
            val millis = secondsToMillis(log.timestamp)
            val dayMillis = startOfDay(millis, tz!!)
            logsByDay.getOrPut(dayMillis) { mutableListOf() }.add(log)
        }

        // 最新的一天在前
        val uniqueDayTimestamps = logsByDay.keys.sortedDescending()
        val items = mutableListOf<SensorTriggerLogItem>()

        // For days D2 > D1 the result is [header D2, D2 logs newest first, header D1, D1 logs];
        // type 1 marks a day header and type 2 a log entry.
        for (dayStartMillis in uniqueDayTimestamps) {
            // 每天的头部
            items.add(SensorTriggerLogItem(type = 1, timestamp = dayStartMillis))

            // 该天的日志
            logsByDay[dayStartMillis]
                ?.sortedWith(getLogComparator())
                ?.forEach { log -> items.add(SensorTriggerLogItem(type = 2, triggerLog = log)) }
        }

        // postValue lets this run from whatever thread the sources call back on; only the latest
        // posted list is delivered.
        eventsMediator.postValue(items)
    }

    /**
     * Looks the repository up once for this device context; getValue ignores thisRef and property
     * and returns that one instance.
     */
    private class SensorRepositoryDelegate(iotDeviceContext: ThingContext) :
        ReadOnlyProperty<Any, SensorRepository> {
        private val repository = RepositoryLookup.forThingDevice(
            iotDeviceContext,
            SensorRepository::class.java
        )

        override fun getValue(thisRef: Any, property: KProperty<*>): SensorRepository {
            return repository
        }
    }

    private class ThingEventLogRepositoryDelegate(iotDeviceContext: ThingContext) :
        ReadOnlyProperty<Any, ThingEventLogRepository> {
        private val repository = RepositoryLookup.forThingDevice(
            iotDeviceContext,
            ThingEventLogRepository::class.java
        )

        override fun getValue(thisRef: Any, property: KProperty<*>): ThingEventLogRepository {
            return repository
        }
    }

    /**
     * Resolved per account through the context's account context, not per device as the
     * RepositoryLookup delegates are.
     */
    private class TPIoTClientManagerDelegate(iotDeviceContext: TPBaseDeviceContext<*>) :
        ReadOnlyProperty<Any, TPIoTClientManager> {
        private val repository = PresenterProvider.providePresenter(
            iotDeviceContext.getAccountContext(),
            TPIoTClientManager::class.java
        )

        override fun getValue(thisRef: Any, property: KProperty<*>): TPIoTClientManager {
            return repository
        }
    }

    private class SmartRepositoryDelegate(iotDeviceContext: TPBaseDeviceContext<*>) :
        ReadOnlyProperty<Any, SmartRepository> {
        private val repository = PresenterProvider.providePresenter(
            iotDeviceContext.getAccountContext(),
            SmartRepository::class.java
        )

        override fun getValue(thisRef: Any, property: KProperty<*>): SmartRepository {
            return repository
        }
    }

    private class LocalEventLogRepositoryDelegate(iotDeviceContext: ThingContext) :
        ReadOnlyProperty<Any, LocalEventLogRepository> {
        private val repository = RepositoryLookup.forThingDevice(
            iotDeviceContext,
            LocalEventLogRepository::class.java
        )

        override fun getValue(thisRef: Any, property: KProperty<*>): LocalEventLogRepository {
            return repository
        }
    }
}
