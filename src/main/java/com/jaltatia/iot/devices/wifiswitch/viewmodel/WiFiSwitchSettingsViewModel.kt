/*
 * Backs the Wi-Fi switch settings screen by turning the device's supported components into
 * ObservableBoolean feature flags and exposing repository data and commands for brightness,
 * presets, calibration, LED, delay, sleep mode and gradual on/off. Reads come from the two
 * delegated repositories as LiveData, some mapped, cast or copied through MediatorLiveData. Writes
 * either return a Completable for the caller to subscribe to, or subscribe at once and drop the
 * result. The applyDevice override fills the flags, so flag-gated calls such as refreshDelayAction
 * do nothing until it has run.
 */
package com.jaltatia.iot.devices.wifiswitch.viewmodel

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import avatar.SwitchAvatarUtils
import device.state.DeviceStateHelper
import app.iot.capability.DeviceCapabilities
import app.iot.capability.isComponentSupported
import com.jaltatia.iot.cloud.bean.thing.common.ThingFirmware
import com.jaltatia.iot.devicecommon.viewmodel.IoTSettingsBaseViewModel
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.base.core.ServiceKeys
import com.jaltatia.libbaseui.base.utils.TimeZoneUtils
import com.jaltatia.libtapoiotapi.repository.base.IoTCommonFeatureRepository
import com.jaltatia.libtapoiotapi.repository.parent.WiFiSwitchRepository
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtapoiotnetwork.bean.common.LocalIoTBaseDevice
import com.jaltatia.libtapoiotnetwork.bean.wifiswitch.IoTWiFiSwitchDevice
import com.jaltatia.libtapoiotnetwork.bean.wifiswitch.params.CalibrateBrightnessParams
import com.jaltatia.libtapoiotnetwork.bean.wifiswitch.params.TestDimmerCalibrationParams
import com.jaltatia.libtapoiotnetwork.bean.wifiswitch.result.OnOffGraduallyInfoResult
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.LedInfoBean
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.params.DelayActionInfoBean
import com.jaltatia.libtpnetwork.IoTNetwork.bean.switches.DimmerActionBean
import com.jaltatia.libtpnetwork.enumerate.EnumSwitchAvatarType
import event.Event
import io.reactivex.Completable

class WiFiSwitchSettingsViewModel(application: Application, iotDeviceContext: ThingContext) :
    IoTSettingsBaseViewModel(application, iotDeviceContext) {

    /**
     * These two delegates must stay declared above the properties that read the repositories at
     * construction, because initializers run in order and a delegate declared later would not yet
     * exist.
     */
    private val mSwitchRepository: WiFiSwitchRepository by SwitchRepositoryDelegate(iotDeviceContext)

    private val mFeatureRepository: IoTCommonFeatureRepository by FeatureRepositoryDelegate(iotDeviceContext)

    // Support Device Local Time
    private val isDeviceLocalTimeSupported: Boolean =
        iotDeviceContext.ioTDevice.isSupportDeviceLocalTime
    /**
     * Region is read once here, so it is null whenever no local device is present, and a later
     * change to localIoTDevice does not update it.
     */
    private var localIoTDevice: LocalIoTBaseDevice? = iotDeviceContext.ioTDevice.localIoTDevice
    private val region = localIoTDevice?.region

    /**
     * Each public flag is set in applyDevice from the device's component list and stays false
     * until then.
     */
    val brightness = ObservableBoolean()
    val defaultStates = ObservableBoolean()
    val delayAction = ObservableBoolean()
    val dimmerCalibration = ObservableBoolean()
    val dimmerCustomAction = ObservableBoolean()
    val led = ObservableBoolean()
    val ledVersion3 = ObservableBoolean()
    val brightnessControl = ObservableBoolean()
    val preset = ObservableBoolean()
    val onOffGraduallySupported = ObservableBoolean()
    private val fanControlFlag = ObservableBoolean()
    private val autoOffFlag = ObservableBoolean()
    private val autoOffVersion2Flag = ObservableBoolean()
    private val smartSwitchFlag = ObservableBoolean()

    /** Set once the settings have been loaded; after that a resume refreshes the device through its repository. */
    private val isLoaded = ObservableBoolean(false)

    /**
     * These getters call the repository on every read, so each access to calibrateBrightness,
     * dimmerCustomActionInfo or onOffGradually gets a fresh Completable from it.
     */
    val presetsList
        get() = mSwitchRepository.getBrightnessPresetListLiveData()
    val calibrateBrightness: Completable
        get() = mSwitchRepository.getCalibrateBrightness()
    val calibrateParams = mSwitchRepository.getCalibrateBrightnessLiveData()
    /**
     * Reads the brightness flag live, so the helper follows later applyDevice calls without being
     * rebuilt.
     */
    val brightnessEnabled: DeviceStateHelper = object : DeviceStateHelper {

        override val isBrightnessEnabled: Boolean
            get() = brightness.get()
    }
    /**
     * Emits null when the repository holds no device and otherwise emits its on state.
     */
    val deviceOnState = mSwitchRepository.getWiFiSwitchDeviceLiveData().map { it?.isDeviceOn }
    /**
     * Device info that is not a Wi-Fi switch device comes out as null through asWiFiSwitchDevice.
     */
    val iotWiFiSwitchDevice: LiveData<IoTWiFiSwitchDevice?> = mSwitchRepository.deviceInfoLiveData.map {
        it.asWiFiSwitchDevice()
    }
    private val mutableStatus = MutableLiveData<Event<Boolean>>()
    val status: LiveData<Event<Boolean>> = mutableStatus
    val dimmerCustomActionInfo: Completable
        get() = mSwitchRepository.getDimmerCustomAction()

    val dimmerAction = mSwitchRepository.getDimmerActionLiveData()

    /**
     * Relays each LED info value with postValue; several values posted before the main thread runs
     * are merged, so observers may see only the last one.
     */
    val ledInfo: MediatorLiveData<LedInfoBean> = MediatorLiveData<LedInfoBean>().apply {
        addSource(mFeatureRepository.ledInfoLiveData) {
            postValue(it)
        }
    }

    val onOffGradually: Completable
        get() = mSwitchRepository.getOnOffGraduallyInfo()
    /**
     * The cast only widens the element type to nullable so observers can take the value as
     * OnOffGraduallyInfoResult?.
     */
    @Suppress("UNCHECKED_CAST")
    val onOffGraduallyLiveData = mSwitchRepository.getOnOffGraduallyLiveData() as LiveData<OnOffGraduallyInfoResult?>
    /**
     * A value that is not an Int, such as null, becomes null instead of failing the map.
     */
    val sleepModeLiveData: LiveData<Int?> = mSwitchRepository.getSleepModeIntervalLiveData().map { it as? Int }

    /**
     * Each emission is a copy, so a screen that edits what it receives does not alter the
     * repository's own bean; null is passed on as null.
     */
    val dimmerInfo: MediatorLiveData<DimmerActionBean?> = MediatorLiveData<DimmerActionBean?>().apply {
        addSource(mSwitchRepository.getDimmerActionLiveData()) {
            postValue(it?.copy())
        }
    }

    private val isAutoOffComponentSupported: Boolean = iotDeviceContext.ioTDevice.isSupportIoTComponent(EnumIoTComponent.AUTO_OFF)

    @Suppress("UNCHECKED_CAST")
    fun delayInfoLiveData(): LiveData<DelayActionInfoBean?> =
        mSwitchRepository.delayActionLiveData as LiveData<DelayActionInfoBean?>

    /**
     * Does nothing while delayAction is false, including before applyDevice has run.
     */
    fun refreshDelayAction() {
        if (delayAction.get()) {
            mSwitchRepository.getDelayActionStream().subscribe()
        }
    }

    fun refreshFeatures() {
        mFeatureRepository.loadLedInfo().subscribe()
    }

    /**
     * Like the other fire-and-forget calls, this subscribes without keeping the Disposable, so the
     * request cannot be cancelled or disposed with the view model.
     */
    fun refreshSleepModeInterval() {
        mSwitchRepository.getSleepModeInterval().subscribe()
    }

    /**
     * Converts minutes using whether the device supports local time and the region captured at
     * construction, which may be null.
     */
    fun formatMinutes(minutes: Int): Int {
        return TimeZoneUtils.formatMinutes(minutes, isDeviceLocalTimeSupported, region)
    }


    /**
     * Production builds take the production avatar, others the default one; with a null device
     * both the icon and the model passed on are null.
     */
    override fun getDeviceCode(baseALIoTDevice: BaseALIoTDevice?): Int {
        val switchAvatarType =
            EnumSwitchAvatarType.fromString(baseALIoTDevice?.deviceIcon)
        return if (ServiceKeys.isProduction()) {
            SwitchAvatarUtils.getProductionAvatarRes(
                switchAvatarType, baseALIoTDevice?.deviceModel
            )
        } else {
            SwitchAvatarUtils.getDefaultAvatarRes(
                switchAvatarType, baseALIoTDevice?.deviceModel
            )
        }
    }

    /**
     * The flag is set right after subscribing, not when the fetch completes, so a resume may
     * trigger a refresh while the first load is still running.
     */
    override fun onLoadSettings() {
        mSwitchRepository.deviceRunningInfoWithRealTimeInfo.subscribe()
        isLoaded.set(true)
    }

    /**
     * Exposes the same ObservableBoolean instance, so callers see onLoadSettings setting it.
     */
    fun refreshOnResumeFlag(): ObservableBoolean = isLoaded

    fun deviceRepository(): WiFiSwitchRepository = mSwitchRepository

    fun setCalibrateBrightnessParams(params: CalibrateBrightnessParams): Completable {
        return mSwitchRepository.setCalibrateBrightness(params)
    }

    override fun onRefreshSettings() {
        mSwitchRepository.firmwareLatestInfo.subscribe()
    }

    override fun getSettingsLiveData(): LiveData<ThingFirmware> {
        return mSwitchRepository.firmwareLiveData
    }

    fun setBrightnessPresets(brightnessList: MutableList<Int>) {
        mSwitchRepository.savePresets(brightnessList)
    }

    fun setDeviceOn(on: Boolean) {
        mSwitchRepository.setDeviceOnState(on)
    }

    /**
     * A null info sends no request and posts no status; otherwise observers of status get
     * Event(true) on completion or Event(false) on error.
     */
    fun setDimmerCustomAction(info: DimmerActionBean?) {
        info?.let {
            mSwitchRepository.setDimmerCustomAction(it).doOnComplete {
                mutableStatus.postValue(Event(true))
            }.doOnError {
                mutableStatus.postValue(Event(false))
            }.subscribe()
        }
    }

    /**
     * brightness and brightnessControl both mirror the BRIGHTNESS component, so they always hold
     * the same value.
     */
    override fun applyDevice(baseALIoTDevice: BaseALIoTDevice) {
        brightness.set(isComponentSupported(baseALIoTDevice, EnumIoTComponent.BRIGHTNESS))
        preset.set(isComponentSupported(baseALIoTDevice, EnumIoTComponent.PRESET))
        defaultStates.set(isComponentSupported(baseALIoTDevice, EnumIoTComponent.DEFAULT_STATES))
        brightnessControl.set(isComponentSupported(baseALIoTDevice, EnumIoTComponent.BRIGHTNESS))
        led.set(isComponentSupported(baseALIoTDevice, EnumIoTComponent.LED))
        // True only for LED component version exactly 3; for example, version 2 or 4 leaves
        // ledVersion3 false.
        ledVersion3.set(DeviceCapabilities.getComponentVersion3(
            baseALIoTDevice.deviceIdMD5,
            EnumIoTComponent.LED
        ) == 3)
        dimmerCalibration.set(isComponentSupported(baseALIoTDevice, EnumIoTComponent.DIMMER_CALIBRATION))
        delayAction.set(isComponentSupported(baseALIoTDevice, EnumIoTComponent.DELAY_ACTION))
        fanControlFlag.set(isComponentSupported(baseALIoTDevice, EnumIoTComponent.FAN_CONTROL))
        autoOffFlag.set(isComponentSupported(baseALIoTDevice, EnumIoTComponent.AUTO_OFF))
        // Unlike the LED check, this is a threshold: version 2 or 3 sets the flag, and version 1
        // clears it.
        autoOffVersion2Flag.set(DeviceCapabilities.getComponentVersion3(
            baseALIoTDevice.deviceIdMD5,
            EnumIoTComponent.AUTO_OFF
        ) >= 2)
        smartSwitchFlag.set(isComponentSupported(baseALIoTDevice, EnumIoTComponent.SMART_SWITCH))
        dimmerCustomAction.set(isComponentSupported(baseALIoTDevice, EnumIoTComponent.DIMMER_CUSTOM_ACTION))
        onOffGraduallySupported.set(isComponentSupported(baseALIoTDevice, EnumIoTComponent.ON_OFF_GRADUALLY))
    }

    /**
     * The caller must subscribe to the returned Completable, or the repository request never
     * starts.
     */
    fun setOnOffGraduallyInfo(params: OnOffGraduallyInfoResult) : Completable {
        return mSwitchRepository.setOnOffGradually(params)
    }

    fun setSleepInterval(interval: Int) {
        mSwitchRepository.setSleepModeInterval(interval).subscribe()
    }

    fun setSmartSwitch(enabled: Boolean) {
        mSwitchRepository.setSmartSwitchState(enabled).subscribe()
    }

    fun testDimmerCalibration(params: TestDimmerCalibrationParams): Completable {
        return mSwitchRepository.testDimmerCalibration(params)
    }

    /**
     * A safe cast, so any other device type yields null and never throws.
     */
    private fun LocalIoTBaseDevice.asWiFiSwitchDevice(): IoTWiFiSwitchDevice? {
        return this as? IoTWiFiSwitchDevice
    }

}
