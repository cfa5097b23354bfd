/*
 * Backs a Wi-Fi switch detail screen by wrapping one WiFiSwitchRepository, which the
 * RepositoryDelegate looks up from the ThingContext. It exposes the repository's live data, mapped
 * where the screen needs another type, and a set of ObservableBoolean flags. Those flags are fixed
 * at construction from the device's supported components. User actions and refreshes are forwarded
 * to the repository as Rx streams that are subscribed without result handlers. The one kept
 * subscription is firmwareSubscription, which is disposed before each replacement and in
 * onCleared.
 */
package com.jaltatia.iot.devices.wifiswitch.viewmodel

import app.analytics4.LoadingTracker
import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.iot.capability.DeviceCapabilities
import app.iot.capability.isComponentSupported
import com.jaltatia.iot.Utils.extension.DisposableExtKt
import com.jaltatia.iot.cloud.bean.thing.common.NextEvent
import com.jaltatia.iot.cloud.bean.thing.common.ThingUsage
import com.jaltatia.iot.devicecommon.feature.NextEventFeature
import com.jaltatia.iot.devicecommon.viewmodel.IoTDetailBaseViewModel
import com.jaltatia.libcloud.utils.SingleLiveEvent
import com.jaltatia.libtapoiotapi.repository.base.ThingBaseRepository
import com.jaltatia.libtapoiotapi.repository.parent.WiFiSwitchRepository
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtapoiotnetwork.bean.wifiswitch.IoTWiFiSwitchDevice
import com.jaltatia.libtapoiotnetwork.common.ALIoTDevice
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent
import com.jaltatia.libtpnetwork.IoTNetwork.bean.bulb.result.BulbNextEvent
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.ThingRepositoryBase
import io.reactivex.disposables.Disposable
import kotlin.reflect.KProperty
import io.reactivex.schedulers.Schedulers

class WiFiSwitchDetailViewModel(
    application: Application,
    iotDeviceContext: ThingContext
) : IoTDetailBaseViewModel(application, iotDeviceContext) {

    /**
     * This must stay above the other properties, because their initializers read mSwitchRepository
     * during construction; moved below them, the delegate would not yet exist when they run.
     */
    private val mSwitchRepository: WiFiSwitchRepository by RepositoryDelegate(iotDeviceContext)
    /**
     * Falls back to an empty string when the context has no MD5; it is only passed to
     * LoadingTracker.
     */
    private val deviceIdMd5: String = iotDeviceContext.deviceIdMD5 ?: ""

    /**
     * Holds only the Disposable from subscribeFirmwareUpdates, so clearSubscription can stop that
     * one stream.
     */
    private var firmwareSubscription: Disposable? = null

    /**
     * Emits null both when the repository value is null and when it is some other device type,
     * because of the safe cast.
     */
    private val switchDeviceLiveData = mSwitchRepository.deviceInfoLiveData.map {
        it?.let { it as? IoTWiFiSwitchDevice }
    }

    private val deviceRunningInfoLiveData = mSwitchRepository.getBrightnessPresetsLiveData()

    private val deviceUsageLiveData = mSwitchRepository.deviceUsageLiveData

    private val deviceStatusLiveData = mSwitchRepository.getControlledDeviceIdsLiveData()

    /**
     * Seeded once from the base class's device live data, false when that has no value yet; after
     * that, only setDeviceOn changes it.
     */
    private val deviceOn = ObservableBoolean(getDeviceLiveData().value?.isDeviceOn ?: false)

    /**
     * Lets NextEventFeature pull data through this view model; its two request methods route to
     * the private refresh methods below.
     */
    private val nextEventFeature = object : NextEventFeature.Callback {
        override fun refreshDeviceRunningInfo() {
            this@WiFiSwitchDetailViewModel.refreshDeviceRunningInfo()
        }

        override fun requestNextEvent() {
            this@WiFiSwitchDetailViewModel.refreshNextEvent()
        }

        override fun getNextEventLiveData(): LiveData<NextEvent> {
            // Each call builds a new mapped LiveData that wraps every NextEvent in a
            // BulbNextEvent.
            return mSwitchRepository.nextEventLiveData.map { nextEvent ->
                BulbNextEvent(nextEvent)
            }
        }

        // A null device in the context gives a null region.
        override fun getRegion(): String? {
            return (iotDeviceContext.ioTDevice as ALIoTDevice?)?.localIoTDevice?.region
        }
    }

    private val brightnessSupported = ObservableBoolean(false)

    private val fanControlSupported = ObservableBoolean(false)

    private val autoOffSupported = ObservableBoolean(false)

    private val autoOffV2Supported = ObservableBoolean(false)

    private val smartSwitchSupported = ObservableBoolean(false)

    /**
     * The flags are read once here from the context's device and are not recomputed if the
     * device's components change later.
     */
    init {
        val ioTDevice = iotDeviceContext.ioTDevice
        brightnessSupported.set(isComponentSupported(ioTDevice, EnumIoTComponent.BRIGHTNESS))
        fanControlSupported.set(isComponentSupported(ioTDevice, EnumIoTComponent.FAN_CONTROL))
        val component = EnumIoTComponent.AUTO_OFF
        autoOffSupported.set(isComponentSupported(ioTDevice, component))
        // AUTO_OFF component version 2 or newer
        autoOffV2Supported.set(DeviceCapabilities.getComponentVersion3(ioTDevice?.deviceIdMD5, component) >= 2)
        smartSwitchSupported.set(isComponentSupported(ioTDevice, EnumIoTComponent.SMART_SWITCH))
    }

    private fun refreshDeviceRunningInfo() {
        // Subscribes with no handlers, so emitted values and errors are not handled here.
        mSwitchRepository.deviceRunningInfo.subscribe()
    }

    override fun getRepository(): ThingBaseRepository {
        return mSwitchRepository
    }

    fun refreshDeviceUsage() {
        // Only this refresh moves its subscription work to the io scheduler; the others subscribe
        // on the calling thread.
        this.mSwitchRepository.deviceUsage.subscribeOn(Schedulers.io()).subscribe()
    }

    private fun refreshNextEvent() {
        this.mSwitchRepository.nextEvent.subscribe()
    }

    fun getSwitchDeviceLiveData(): LiveData<IoTWiFiSwitchDevice?> {
        return this.switchDeviceLiveData
    }

    fun getDeviceUsageLiveData(): LiveData<ThingUsage> {
        return this.deviceUsageLiveData
    }

    fun getDeviceStatusLiveData(): LiveData<List<String>> {
        return this.deviceStatusLiveData
    }

    fun getNextEventFeature(): NextEventFeature.Callback {
        return this.nextEventFeature
    }

    fun getAlertEvent(): SingleLiveEvent<Boolean> {
        return this.mSwitchRepository.getPresetsSavedEvent()
    }

    fun getBrightnessSupported(): ObservableBoolean {
        return this.brightnessSupported
    }

    fun getFanControlSupported(): ObservableBoolean {
        return this.fanControlSupported
    }

    fun getAutoOffSupported(): ObservableBoolean {
        return this.autoOffSupported
    }

    fun getSmartSwitchSupported(): ObservableBoolean {
        return this.smartSwitchSupported
    }

    fun getDeviceOn(): ObservableBoolean {
        return this.deviceOn
    }

    override fun refreshDetail() {
        this.refreshDeviceRunningInfo()
        // Controlled devices are fetched only when the device reported the SMART_SWITCH component
        // at construction.
        if (this.smartSwitchSupported.get()) {
            this.mSwitchRepository.fetchControlledDevices().subscribe()
        }
    }

    override fun observeFirmware() {
        getUpgradeFlagLiveData().addSource(mSwitchRepository.firmwareLiveData) { firmware ->
            getUpgradeFlagLiveData().postValue(firmware != null && firmware.isNeedToUpgrade)
        }
    }

    override fun loadData() {
        super.loadData()
        // Runs after the base load, so the base class's loading starts first.
        mSwitchRepository.firmwareLatestInfo.subscribe()
    }

    fun subscribeFirmwareUpdates() {
        // Disposes any earlier subscription first, so repeated calls never leave two fetches
        // running.
        clearSubscription()
        this.firmwareSubscription = this.mSwitchRepository.fetchControlledDevices().subscribe()
    }

    fun clearSubscription() {
        DisposableExtKt.disposeSafely(firmwareSubscription)
    }

    fun getDeviceTimeline() = this.mSwitchRepository.fetchAutoOffConfig()

    fun getRetryCount(): Int? {
        return this.mSwitchRepository.getAutoOffDelayMin()
    }

    fun requestDeviceSync() {
        this.mSwitchRepository.cancelAutoOff().subscribe()
    }

    fun refreshExtraInfo() {
        // The extra info is the brightness preset list that getDeviceUsageFlow hands out.
        this.mSwitchRepository.loadPresets().subscribe()
    }

    fun getDeviceUsageFlow(): LiveData<List<Int>> {
        return this.mSwitchRepository.getBrightnessPresetListLiveData()
    }

    fun setBrightness(value: Int) {
        // The repository may return null, in which case nothing is subscribed.
        this.mSwitchRepository.setBrightness(value)?.subscribe()
    }

    fun setBrightnessWithRollback(value: Int, rollback: Boolean) {
        this.mSwitchRepository.setBrightnessWithRollback(value, rollback)?.subscribe()
    }

    fun setBrightnessList(brightnessList: List<Int>) {
        // The repository call is not subscribed here, and its result is not used.
        this.mSwitchRepository.savePresets(brightnessList, true)
    }

    fun setDeviceOn(deviceOn: Boolean) {
        // The flag is set before the request and is not reverted here if the request fails.
        this.deviceOn.set(deviceOn)
        // This is the start time for the timing record: a request that completes 350 ms later is
        // recorded as 350 with success true.
        val timestamp = System.currentTimeMillis()
        this.mSwitchRepository.setDeviceOn(deviceOn)
            .doOnComplete { LoadingTracker.recordSwitchResult(deviceIdMd5, System.currentTimeMillis() - timestamp, true) }
            .doOnError { LoadingTracker.recordSwitchResult(deviceIdMd5, System.currentTimeMillis() - timestamp, false) }
            .subscribe()
    }

    fun setPowerState(deviceOn: Boolean) {
        // Unlike setDeviceOn, this neither updates the deviceOn flag nor subscribes to anything.
        mSwitchRepository.setDeviceOnState(deviceOn)
    }

    /**
     * Returns the repository's result unchanged, so the caller decides what to do with it.
     */
    fun setFanControlEnabled(enable: Boolean) = mSwitchRepository.setFanSleepMode(enable)

    fun setFanLevel(level: Int) = mSwitchRepository.setFanSpeedLevel(level)

    fun setAutoOff(enable: Boolean) {
        this.mSwitchRepository.setControlledDevicesWorkStatus(enable).subscribe()
    }

    /**
     * The base cleanup runs first, then the stored firmware subscription is disposed.
     */
    override fun onCleared() {
        super.onCleared()
        clearSubscription()
    }

    /**
     * Property delegate that performs the repository lookup once, when the delegate is created,
     * and returns that same instance on every read.
     */
    class RepositoryDelegate(context: ThingContext) {
        private val repository: ThingRepositoryBase =
            RepositoryLookup.forThingDevice(context, WiFiSwitchRepository::class.java)

        operator fun getValue(thisRef: Any, property: KProperty<*>): WiFiSwitchRepository {
            // This is a plain cast, so it throws ClassCastException if the lookup returned a
            // repository of another type.
            return repository as WiFiSwitchRepository
        }
    }
}
