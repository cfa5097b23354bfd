/*
 * Backs the dimmer plug settings screen by exposing the repository's delay-action, calibration and
 * gradual on/off streams. Calibration and gradual-switch operations are returned as Completables,
 * so the caller chooses when to subscribe and handles the outcome. applyDevice sets the capability
 * flags from the device's components. Those flags control what the screen offers and whether
 * refreshDelayAction does anything. The base-class load and refresh hooks are fire-and-forget
 * subscriptions whose results land in the repository's LiveData.
 */
package com.jaltatia.iot.devices.dimmerplug.viewmodel

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.iot.capability.isComponentSupported
import com.jaltatia.iot.Utils.iot.IotAvatarUtils
import com.jaltatia.iot.cloud.bean.thing.common.ThingFirmware
import com.jaltatia.iot.devicecommon.viewmodel.IoTSettingsBaseViewModel
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.params.DelayActionInfoBean
import com.jaltatia.libtapoiotapi.repository.parent.DimmerPlugRepository
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtapoiotnetwork.bean.plug.IoTPlugDevice
import com.jaltatia.libtapoiotnetwork.bean.wifiswitch.params.CalibrateBrightnessParams
import com.jaltatia.libtapoiotnetwork.bean.wifiswitch.params.TestDimmerCalibrationParams
import com.jaltatia.libtapoiotnetwork.bean.wifiswitch.result.OnOffGraduallyInfoResult
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import com.jaltatia.libtpnetwork.enumerate.EnumIoTAvatarType
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import io.reactivex.Completable
import device.state.DeviceStateHelper

class DimmerPlugSettingsViewModel

constructor(
    application: Application, iotDeviceContext: ThingContext
) : IoTSettingsBaseViewModel(application, iotDeviceContext) {

    // Initializers and the init block run in textual order, so this lookup finishes before init
    // reads the repository's streams.
    private val dimmerPlugRepository: DimmerPlugRepository by SettingsRepositoryDelegate(iotDeviceContext)

    private val plugDeviceLiveData: LiveData<IoTPlugDevice?>
    val plugDeviceInfoLiveData: LiveData<IoTPlugDevice?>
        get() = plugDeviceLiveData
    val runningInfoLiveData: LiveData<DelayActionInfoBean>
    val firmwareLiveData: LiveData<*>
    val usageLiveData: LiveData<OnOffGraduallyInfoResult>
    val settingsCallback: DeviceStateHelper
    val brightnessEnabled: ObservableBoolean
    val presetEnabled: ObservableBoolean
    val defaultStatesEnabled: ObservableBoolean
    val brightnessSupported: ObservableBoolean
    val ledEnabled: ObservableBoolean
    val dimmerCalibrationEnabled: ObservableBoolean
    val delayActionEnabled: ObservableBoolean

    fun getPresetListLiveData(): LiveData<*> {
        return dimmerPlugRepository.presetList
    }

    // Resolves the avatar resource from the device's icon type, model and specs; a null device
    // passes nulls through to the lookup.
    override fun getDeviceCode(device: BaseALIoTDevice?): Int {
        return IotAvatarUtils.getIotAvatarRes(
            EnumIoTAvatarType.fromString(device?.deviceIcon), device?.deviceModel, device?.specs
        )
    }

    fun getCalibrationStatus(): Completable {
        return dimmerPlugRepository.fetchCalibrateBrightness()
    }

    fun refreshDelayAction() {
        // Fetches only when the delay-action component was reported; before applyDevice runs the
        // flag is false, so the call does nothing.
        delayActionEnabled.get().takeIf { it }?.run {
            dimmerPlugRepository.getDelayActionStream().subscribe()
        }
    }

    fun setBrightnessList(brightnessList: List<Int>) {
        dimmerPlugRepository.setPresetRules(brightnessList)
    }

    override fun onLoadSettings() {
        dimmerPlugRepository.getDeviceRunningInfoWithRealTimeInfo().subscribe()
    }

    fun getDimmerSettingsAction(): Completable {
        return dimmerPlugRepository.fetchOnOffGradually()
    }

    override fun getSettingsLiveData(): LiveData<ThingFirmware> {
        return dimmerPlugRepository.firmwareLiveData
    }

    override fun onRefreshSettings() {
        dimmerPlugRepository.firmwareLatestInfo.subscribe()
    }

    // Each flag mirrors one component check; brightnessEnabled and brightnessSupported both come
    // from BRIGHTNESS, so after this call they hold the same value.
    override fun applyDevice(device: BaseALIoTDevice) {
        brightnessEnabled.set(
            isComponentSupported(device, EnumIoTComponent.BRIGHTNESS)
        )
        presetEnabled.set(
            isComponentSupported(device, EnumIoTComponent.PRESET)
        )
        defaultStatesEnabled.set(
            isComponentSupported(
                device, EnumIoTComponent.DEFAULT_STATES
            )
        )
        brightnessSupported.set(
            isComponentSupported(device, EnumIoTComponent.BRIGHTNESS)
        )
        ledEnabled.set(isComponentSupported(device, EnumIoTComponent.LED))
        dimmerCalibrationEnabled.set(
            isComponentSupported(
                device, EnumIoTComponent.DIMMER_CALIBRATION
            )
        )
        delayActionEnabled.set(
            isComponentSupported(device, EnumIoTComponent.DELAY_ACTION)
        )
    }

    // Returns the Completable to the caller, which subscribes and reacts to its completion or
    // error.
    fun startCalibration(params: CalibrateBrightnessParams): Completable {
        return dimmerPlugRepository.setCalibrateBrightness(params)
    }

    fun saveGraduallyOnOff(params: OnOffGraduallyInfoResult): Completable {
        return dimmerPlugRepository.setOnOffGradually(params)
    }

    fun testCalibration(params: TestDimmerCalibrationParams): Completable {
        return dimmerPlugRepository.testDimmerCalibration(params)
    }

    /** Supplies the dimmer plug repository bound to the given device context. */
    class SettingsRepositoryDelegate(context: ThingContext) : ReadOnlyProperty<Any, DimmerPlugRepository> {
        /**
         * The lookup runs once when the delegate is created, and each getValue returns that
         * instance.
         */
        private val repository: DimmerPlugRepository =
            RepositoryLookup.forThingDevice(context, DimmerPlugRepository::class.java)

        override fun getValue(thisRef: Any, property: KProperty<*>): DimmerPlugRepository {
            return repository
        }
    }

    init {
        plugDeviceLiveData = dimmerPlugRepository.deviceInfoLiveData.map { device ->
            device as? IoTPlugDevice
        }
        runningInfoLiveData = dimmerPlugRepository.delayActionLiveData
        firmwareLiveData = dimmerPlugRepository.calibrateBrightnessLiveData
        usageLiveData = dimmerPlugRepository.onOffGraduallyLiveData
        // The getter runs only when the property is read, not here, so defining it before
        // brightnessEnabled is assigned below does not read the field early; each read reflects
        // the latest applyDevice result.
        settingsCallback = object : DeviceStateHelper {
            override val isBrightnessEnabled: Boolean
                get() = brightnessEnabled.get()
        }
        // Every capability flag starts false and stays false until applyDevice sets it from the
        // device's components.
        brightnessEnabled = ObservableBoolean(false)
        presetEnabled = ObservableBoolean(false)
        defaultStatesEnabled = ObservableBoolean(false)
        brightnessSupported = ObservableBoolean(false)
        ledEnabled = ObservableBoolean(false)
        dimmerCalibrationEnabled = ObservableBoolean(false)
        delayActionEnabled = ObservableBoolean(false)
    }
}
