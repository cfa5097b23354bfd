/*
 * Holds the detail state of a switch: its on flag, usage, battery, firmware error state and next
 * event, mostly as views of the switch repository's LiveData. The battery, firmware and next-event
 * objects adapt that repository to the shared feature classes. refreshDeviceState reads running
 * info and usage and counts failures in a row. setPollingStopped starts or stops a timer that
 * calls refreshDeviceState, and onCleared disposes that timer. switchDevice sets the on flag
 * before its request is sent.
 */
package com.jaltatia.iot.devices.switches.viewmodel

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.jaltatia.iot.cloud.bean.thing.common.FirmwareDownloadState
import com.jaltatia.iot.cloud.bean.thing.common.NextEvent
import com.jaltatia.iot.cloud.bean.thing.common.ThingUsage
import com.jaltatia.iot.devicecommon.feature.LowBatteryFeature
import com.jaltatia.iot.devicecommon.feature.NextEventFeature
import com.jaltatia.iot.devicecommon.viewmodel.IoTDetailBaseViewModel
import com.jaltatia.iot.devicefeature.firmware.errorstatus.FirmwareErrorStatusFeature
import com.jaltatia.libtapoiotapi.repository.base.ThingBaseRepository
import com.jaltatia.libtapoiotapi.repository.child.SwitchRepository
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/** Detail of a newer-generation switch that is a hub child: its on state, usage, next event, battery and firmware state. */
class SwitchDetailViewModel(
    application: Application,
    private val iotDeviceContext: ThingContext
) : IoTDetailBaseViewModel(application, iotDeviceContext) {

    private val switchRepository = RepositoryLookup.forThingDevice(
        iotDeviceContext,
        SwitchRepository::class.java
    ) as SwitchRepository

    /** Null while the device is not a sub device. */
    private val subDeviceLiveData = getDeviceLiveData().map { it?.localIoTDevice as? IoTSubDevice }

    /**
     * Starts from the cached device, or false when there is none; in this class only switchDevice
     * changes it afterwards.
     */
    private val switchOn = ObservableBoolean(iotDeviceContext.ioTDevice?.isDeviceOn ?: false)

    /** Refreshes that failed in a row; back to 0 after one that succeeds. */
    private val offlineCount = MutableLiveData<Int>()
    /**
     * The running count behind offlineCount, read and written only in the main-thread callbacks of
     * refreshDeviceState.
     */
    private var failedRefreshes = 0

    /**
     * Holds the one active polling subscription, or null while polling is stopped.
     */
    private var polling: Disposable? = null

    private val lowBatteryInfo = object : LowBatteryFeature.BatteryDataSource {
        override fun getLowBatteryLiveData(): LiveData<Boolean?> =
            subDeviceLiveData.map { it?.isAtLowBattery }

        override fun requestRealTimeBatteryInfo(): Observable<*> = switchRepository.requestRealTimeBatteryInfo()

        override fun getBatteryDetectLiveData(): LiveData<*> = switchRepository.getBatteryDetectLiveData()

        override fun getRealTimeBatteryLiveData(): LiveData<*> = switchRepository.getRealTimeBatteryLiveData()
    }

    @Suppress("UNCHECKED_CAST")
    private val firmwareErrorStatus = object : FirmwareErrorStatusFeature.FeatureStateSource {
        override fun getStateLiveData(): LiveData<FirmwareDownloadState> =
            switchRepository.getFirmwareDownloadLiveData() as LiveData<FirmwareDownloadState>

        override fun requestStateCheck(): Observable<FirmwareDownloadState> =
            switchRepository.checkFirmwareDownloadState() as Observable<FirmwareDownloadState>
    }

    @Suppress("UNCHECKED_CAST")
    private val nextEvent = object : NextEventFeature.Callback {
        override fun refreshDeviceRunningInfo() {
            switchRepository.getDeviceRunningInfo().subscribe({}, {})
        }

        override fun getNextEventLiveData(): LiveData<NextEvent> =
            switchRepository.getNextEventLiveData() as LiveData<NextEvent>

        override fun requestNextEvent() {
            switchRepository.getNextEvent().subscribe({}, {})
        }

        // The region is read on each call, and it is null when the context holds no device.
        override fun getRegion(): String? = iotDeviceContext.ioTDevice?.deviceRegion
    }

    override fun getRepository(): ThingBaseRepository = switchRepository

    fun getSubDeviceLiveData(): LiveData<IoTSubDevice?> = subDeviceLiveData

    fun getSwitchOn(): ObservableBoolean = switchOn

    @Suppress("UNCHECKED_CAST")
    fun getUsageLiveData(): LiveData<ThingUsage> = switchRepository.getDeviceUsageLiveData() as LiveData<ThingUsage>

    fun getOfflineCount(): LiveData<Int> = offlineCount

    fun getLowBatteryInfo(): LowBatteryFeature.BatteryDataSource = lowBatteryInfo

    fun getFirmwareErrorStatus(): FirmwareErrorStatusFeature.FeatureStateSource = firmwareErrorStatus

    fun getNextEvent(): NextEventFeature.Callback = nextEvent

    /** Reads the running state and usage of the switch; failed reads in a row are counted in [getOfflineCount]. */
    fun refreshDeviceState() {
        switchRepository.getDeviceRunningInfo()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                failedRefreshes = 0
                offlineCount.value = failedRefreshes
            }, {
                // Three failed reads post 1, then 2, then 3, and the next success posts 0.
                failedRefreshes++
                offlineCount.value = failedRefreshes
            })
        // The usage result is not handled here, and failures are not counted.
        switchRepository.getDeviceUsage().subscribe({}, {})
    }

    /** While not stopped, the state is read again every ten seconds. */
    fun setPollingStopped(stopped: Boolean) {
        // Disposing first means at most one timer runs at a time. Calling with false again just
        // restarts the ten-second wait.
        polling?.dispose()
        polling = null
        if (!stopped) {
            // The first tick comes after the first ten seconds, not at once.
            polling = Observable.interval(POLLING_INTERVAL_SECONDS, POLLING_INTERVAL_SECONDS, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { refreshDeviceState() }
        }
    }

    /** The on state changes at once; the next device update brings the state the switch reports. */
    fun switchDevice(on: Boolean) {
        // A failed request does not reset the flag here.
        switchOn.set(on)
        switchRepository.setDeviceOn(on).subscribe({}, {})
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the timer, so it does not keep calling the repository after the view model is
        // cleared.
        polling?.dispose()
    }

    companion object {
        private const val POLLING_INTERVAL_SECONDS = 10L
    }
}
