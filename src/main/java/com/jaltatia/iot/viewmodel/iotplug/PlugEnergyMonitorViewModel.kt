/*
 * Backs the plug's energy-monitoring screens by lazily looking up a PlugRepository for the given
 * device context and exposing its LiveData streams through getters. Each query or refresh method
 * starts a repository call and subscribes without handling the emitted result here. loadUserRole
 * is the exception: it reports success or failure through resultLiveData. queryEnergyHistory
 * derives five time windows in the device region's time zone and starts one load per chart. The
 * device region and energy-monitoring support are read once, during construction, from the
 * context's device.
 */
package com.jaltatia.iot.viewmodel.iotplug

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.jaltatia.iot.Utils.extension.deviceLiveDataFromContext
import com.jaltatia.iot.cloud.bean.thing.params.ThingHistoryDataReportParams
import com.jaltatia.libbaseui.base.utils.TimeZoneUtils
import com.jaltatia.libtapoiotapi.repository.parent.PlugRepository
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtapoiotnetwork.bean.plug.params.EnergyPowerDataParams
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.EnergyPowerDataResult
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import event.Event
import app.login.presenter.PresenterProvider
import java.util.Calendar

class PlugEnergyMonitorViewModel(
    application: Application, iotDeviceContext: ThingContext
) : AndroidViewModel(application) {

    /**
     * Repository lookup waits until the first read of repository; Kotlin's lazy is synchronized by
     * default, so concurrent first reads still create it only once.
     */
    private val repositoryLazy = lazy { createRepository(iotDeviceContext) }

    private val alIoTDeviceDelegate = iotDeviceContext.deviceLiveDataFromContext()

    val alIoTDeviceLiveData by alIoTDeviceDelegate

    private val energyMediatorLiveData = MediatorLiveData<Any>()

    /**
     * Maps each device update to its user-role flag; a null device yields null rather than false.
     */
    private val userRoleLiveData = alIoTDeviceLiveData.map {
        it?.isUserRoleTypeDevice
    }

    /**
     * Starts as null, so observers see no outcome until loadUserRole posts Event(true) on
     * completion or Event(false) on error.
     */
    private val resultLiveData = MutableLiveData<Event<Boolean>?>(null)

    private var deviceRegion: String? = null
    private val statusLiveData = MutableLiveData<Boolean?>(true)
    private var energyMonitoringSupported = false

    init {
        // If the context has no device, deviceRegion stays null and energyMonitoringSupported
        // stays false.
        iotDeviceContext.ioTDevice?.run {
            this@PlugEnergyMonitorViewModel.deviceRegion = this.deviceRegion
            localIoTDevice?.run {
                // Energy monitoring counts as supported only when a local device is present and
                // its component version is 2 or higher.
                energyMonitoringSupported =
                    getComponentVersion(EnumIoTComponent.ENERGY_MONITORING) >= 2
            }
        }
        PresenterProvider.providePresenter(
            iotDeviceContext.accountContext, TPIoTClientManager::class.java
        ) as TPIoTClientManager
    }

    /**
     * Differs from queryPowerData only in the true flag passed to loadEnergyPowerData.
     */
    private fun queryEnergyUsage(energyPowerDataParams: EnergyPowerDataParams) {
        repository.loadEnergyPowerData(true, energyPowerDataParams).subscribe()
    }

    private fun queryPowerData(energyPowerDataParams: EnergyPowerDataParams) {
        repository.loadEnergyPowerData(false, energyPowerDataParams).subscribe()
    }

    fun fetchEnergyUsage(force: Boolean = false) {
        // The cached value is read from the repository's LiveData, so the first call, while it
        // still holds null, always fetches.
        if (energyUsageLiveData2.value != null && !force) {
            return
        }

        // Fetch energy usage only the first time, unless forced.
        repository.refreshEnergyUsage().subscribe()
    }

    private fun queryPowerDataRange(
        firstYearParams: EnergyPowerDataParams, secondYearParams: EnergyPowerDataParams
    ) {
        repository.loadYearlyEnergyData(firstYearParams, secondYearParams).subscribe()
    }

    fun refreshEnergyUsage() {
        repository.refreshEnergyUsage().subscribe()
    }

    fun refreshPowerProtection() {
        repository.refreshPowerProtection().subscribe()
    }

    /**
     * Each read asks the repository again, so reading any of these getters also triggers the lazy
     * repository lookup.
     */
    val energyUsageLiveData2
        get() = repository.getEnergyUsageLiveData()

    val powerProtectionConfigLiveData2
        get() = repository.getPowerProtectionConfigLiveData()

    val energyMediator: MediatorLiveData<Any>
        get() = energyMediatorLiveData

    /**
     * queryEnergyHistory reads the day_power and week_power tags to get the cached end timestamps.
     */
    fun getEnergyPowerData(tag: String) = repository.getEnergyPowerDataLiveData(tag)

    fun getStatusLiveData() = statusLiveData

    fun getUserRoleLiveData() = userRoleLiveData

    fun loadUserRole() {
        // postValue lets the completion and error callbacks run off the main thread.
        repository.loadUserRole().doOnComplete { resultLiveData.postValue(Event(true)) }.doOnError { resultLiveData.postValue(Event(false)) }
            .subscribe()
    }

    val currentPower
        get() = repository.getDeviceMonitorLiveData()

    val currency3: String
        get() = repository.getCurrency()

    fun getResultLiveData() = resultLiveData

    fun getDeviceRegion() = deviceRegion

    /**
     * Queries the power and energy data for the day, week, month and year charts.
     */
    fun queryEnergyHistory() {
        val now = System.currentTimeMillis()
        val nowSeconds = now / 1000
        // The Calendar uses the device region's time zone, so midnight, month and year boundaries
        // follow the device's local time.
        val timeCalendar = Calendar.getInstance(TimeZoneUtils.getTimeZone(deviceRegion))

        // Converting back from whole seconds drops the milliseconds before the other fields are
        // truncated.
        timeCalendar.timeInMillis = nowSeconds * 1000
        timeCalendar.set(Calendar.SECOND, 0)

        // 5 minute in last day
        val interval = 5

        // Set minute to next 5 minute boundary
        timeCalendar.set(
            Calendar.MINUTE, timeCalendar.get(Calendar.MINUTE) / interval * interval + interval
        )
        // This rounds up to the next 5-minute mark even when the minute is already on one. Minute
        // 17 and minute 15 both become 20. Minute 58 becomes 60, which the lenient Calendar rolls
        // over to minute 0 of the next hour. The day window is the 86400 s before that mark.
        val endTimeSeconds = timeCalendar.timeInMillis / 1000
        val startTimeSeconds = endTimeSeconds - 24 * 60 * 60
        endTimeSeconds.hasIntervalChanged(
            5, (getEnergyPowerData("day_power").value as EnergyPowerDataResult?)?.endTimestamp
        )
        queryPowerData(EnergyPowerDataParams(startTimeSeconds, endTimeSeconds, interval))

        // 60 minute in last week
        timeCalendar.timeInMillis = nowSeconds * 1000
        timeCalendar.set(Calendar.MINUTE, 0)
        timeCalendar.set(Calendar.SECOND, 0)
        val interval2 = 60

        // Truncating to the hour and adding 3600 s gives the next hour boundary, so 14:37 gives
        // 15:00; the window reaches back 604800 s, which is seven days.
        val endTimeSeconds2 = timeCalendar.timeInMillis / 1000 + 60 * 60
        val startTimeSeconds2 = endTimeSeconds2 - 7 * 24 * 60 * 60
        endTimeSeconds2.hasIntervalChanged(
            60, (getEnergyPowerData("week_power").value as EnergyPowerDataResult?)?.endTimestamp
        )
        queryPowerData(EnergyPowerDataParams(startTimeSeconds2, endTimeSeconds2, interval2))

        // 60 minute in last 7 days
        timeCalendar.timeInMillis = nowSeconds * 1000
        timeCalendar.set(Calendar.SECOND, 0)
        timeCalendar.set(Calendar.MINUTE, 0)
        timeCalendar.set(Calendar.HOUR_OF_DAY, 0)
        timeCalendar.add(Calendar.DATE, 1)
        // The end is midnight at the start of tomorrow and the start is seven days earlier, so the
        // hourly energy query covers today plus the six previous days.
        val endTimeSeconds4 = timeCalendar.timeInMillis / 1000
        timeCalendar.add(Calendar.DATE, -7)
        val startTimeSeconds4 = timeCalendar.timeInMillis / 1000

        queryEnergyUsage(
            EnergyPowerDataParams(startTimeSeconds4, endTimeSeconds4, 60)
        )

        // 24 hour since the start of the month two months ago
        timeCalendar.timeInMillis = nowSeconds * 1000
        timeCalendar.set(Calendar.SECOND, 0)
        timeCalendar.set(Calendar.MINUTE, 0)
        timeCalendar.set(Calendar.HOUR_OF_DAY, 0)
        timeCalendar.set(Calendar.DATE, 1)
        timeCalendar.add(Calendar.MONTH, -2)
        // The start is midnight on the first of the month two months back, for example 1 January
        // when run on 15 March. It shares the tomorrow-midnight end, giving daily 1440-minute
        // buckets over up to three months.
        val startTimeSeconds5 = timeCalendar.timeInMillis / 1000

        queryEnergyUsage(
            EnergyPowerDataParams(
                startTimeSeconds5, endTimeSeconds4, 24 * 60
            )
        )

        // month in last year and this year
        timeCalendar.timeInMillis = nowSeconds * 1000
        timeCalendar.set(Calendar.SECOND, 0)
        timeCalendar.set(Calendar.MINUTE, 0)
        timeCalendar.set(Calendar.HOUR_OF_DAY, 0)
        timeCalendar.set(Calendar.DATE, 1)
        timeCalendar.set(Calendar.MONTH, 0)

        // This is 1 January of this year at midnight. Adding one year gives 1 January of next
        // year, and then subtracting two years gives 1 January of last year, so the two ranges
        // cover last year and this year.
        val endTimeSeconds6 = timeCalendar.timeInMillis / 1000
        timeCalendar.add(Calendar.YEAR, 1)
        val endTimeSeconds7 = timeCalendar.timeInMillis / 1000
        timeCalendar.add(Calendar.YEAR, -2)
        val startTimeSeconds6 = timeCalendar.timeInMillis / 1000

        // Both yearly ranges use a 43200-minute (30-day) interval and are passed together to a
        // single repository call.
        queryPowerDataRange(
            EnergyPowerDataParams(
                startTimeSeconds6, endTimeSeconds6, (24 * 60) * 30
            ), EnergyPowerDataParams(endTimeSeconds6, endTimeSeconds7, (24 * 60) * 30)
        )
    }

    /**
     * Floors both timestamps to the start of their interval and compares them; a null previous
     * timestamp counts as changed. With a 5-minute interval (300 s), 1000 and 1100 both floor to
     * 900 and return false, while 1000 and 1250 floor to 900 and 1200 and return true.
     */
    fun Long.hasIntervalChanged(intervalMinute: Int, timeInSeconds: Long?): Boolean {
        val newTimeInSeconds = this
        val intervalSeconds = intervalMinute * 60L
        return if (timeInSeconds == null) {
            return true
        } else {
            newTimeInSeconds / intervalSeconds * intervalSeconds != timeInSeconds / intervalSeconds * intervalSeconds
        }
    }

    fun exportHistoryDataReport2(params: ThingHistoryDataReportParams) =
        repository.exportHistoryDataReport(params)

    private val repository
        get() = repositoryLazy.value

    /**
     * The as cast throws ClassCastException if the lookup returns a repository of another type.
     */
    private fun createRepository(iotDeviceContext: ThingContext) = RepositoryLookup.forThingDevice(
        iotDeviceContext, PlugRepository::class.java
    ) as PlugRepository
}
