/*
 * Backs a sensor's detail screen. It derives display values from the base class's device LiveData
 * and sends refreshes, firmware checks and day-record fetches through a SensorRepository looked up
 * once for the device context. That repository also feeds the history state, the firmware upgrade
 * flag, and the low-battery and firmware-error helpers. startPolling keeps an interval running
 * until disposePolling is called, so each start needs a matching dispose.
 */
package com.jaltatia.iot.devices.ths.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.jaltatia.iot.devicecommon.viewmodel.IoTDetailBaseViewModel
import androidx.lifecycle.LiveData
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtapoiotapi.repository.base.ThingBaseRepository
import com.jaltatia.libtapoiotapi.repository.child.SensorRepository
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import event.Event
import app.featureimpl.firmware.FirmwareErrorStatusFeatureImpl
import app.featureimpl.firmware.LowBatteryFeatureImpl
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class THSDetailViewModel(
    application: Application,
    iotDeviceContext: ThingContext
) : IoTDetailBaseViewModel(application, iotDeviceContext) {

    /**
     * Yields null when the device is not a BaseALIoTDevice or its local device is not an
     * IoTSubDevice.
     */
    val subDeviceLiveData = getDeviceLiveData().map { (it as? BaseALIoTDevice)?.localIoTDevice as? IoTSubDevice }

    /**
     * Falls back to false for a null device or one of another type.
     */
    val supportIoTCloudLiveData = getDeviceLiveData().map {
        (it as? BaseALIoTDevice)?.isSupportIoTCloud ?: false
    }

    /** The bottom bar is enabled while the sensor is online (layout_ths_detail_bottom_ext). */
    val enableLiveData: LiveData<Boolean> = getDeviceLiveData().map { it?.isOnline == true }

    /**
     * Both this and deviceRegion become an empty string when the context has no ioTDevice.
     */
    val deviceModel: String = iotDeviceContext.ioTDevice?.deviceModel ?: ""

    val deviceRegion: String = iotDeviceContext.ioTDevice?.deviceRegion ?: ""

    /**
     * The lookup result is cast unchecked, so a repository of another type fails here with
     * ClassCastException.
     */
    private val sensorRepository = RepositoryLookup.forThingDevice(
        iotDeviceContext,
        SensorRepository::class.java
    ) as SensorRepository

    /**
     * The repository's LiveData is exposed as is, so whatever history result the repository posts
     * shows up here.
     */
    val stateLiveData = sensorRepository.historyResultLiveData

    /**
     * requestSensorInfo posts Event(true) when it completes and Event(false) on error. Nothing is
     * posted while the fetch is running.
     */
    val loadingLiveData = MutableLiveData<Event<Boolean>>()

    val dataSource = LowBatteryFeatureImpl(sensorRepository, getDeviceLiveData() as LiveData<BaseALIoTDevice?>)

    val reportHelper: FirmwareErrorStatusFeatureImpl = FirmwareErrorStatusFeatureImpl(sensorRepository)

    override fun observeFirmware() {
        // A null firmware value posts false, so the upgrade flag never stays unset after the
        // source emits.
        getUpgradeFlagLiveData().addSource(sensorRepository.firmwareLiveData) {
            getUpgradeFlagLiveData().postValue(it?.isNeedToUpgrade ?: false)
        }
    }

    /**
     * Stays null until the first startPolling and is kept so that disposePolling can cancel the
     * interval.
     */
    private var pollingDispose: Disposable? = null

    init {
        // Runs after the property initializers above, so sensorRepository already exists when the
        // base class applies the interval.
        setRefreshInterval(5)
    }

    override fun refreshDetail() {
        // Fire-and-forget: the result is not read here.
        sensorRepository.deviceRunningInfo.subscribe()
    }

    override fun fetchFirmwareLatestInfo() {
        // The base class fetch runs first, then the sensor repository's own latest-firmware
        // request.
        super.fetchFirmwareLatestInfo()
        sensorRepository.firmwareLatestInfo.subscribe()
    }

    // Refreshes the sensor state right away and then every 50 seconds until disposed.
    fun startPolling() {
        // Cancels any earlier interval first, so calling startPolling twice does not stack two
        // timers.
        disposePolling()
        pollingDispose = Observable.interval(0, 50, TimeUnit.SECONDS).subscribe {
            // Each tick starts its own inner subscription, which is not tied to pollingDispose.
            // Disposing stops new ticks but not a fetch already in flight.
            sensorRepository.getDayRecordsWithLocal().subscribe()
        }
    }

    fun disposePolling() {
        // The reference is not cleared. Disposing an already disposed subscription does nothing.
        pollingDispose?.dispose()
    }

    override fun getRepository(): ThingBaseRepository = sensorRepository

    /** Shared users get no firmware error banner. */
    fun shouldSkipFirmwareError(): Boolean = isUserRoleTypeDevice()

    fun requestSensorInfo() {
        // Fetches on the io scheduler and observes on the main thread. Only completion or error
        // touches loadingLiveData.
        sensorRepository.getDayRecordsWithLocal()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                loadingLiveData.postValue(Event(true))
            }
            .doOnError {
                loadingLiveData.postValue(Event(false))
            }.subscribe()
    }

}
