/*
 * Backs the sensor's main settings screen by overriding the base settings hooks and mapping
 * repository LiveData into display strings. applyDevice sets three ObservableBoolean flags from
 * the device's supported components. The refresh functions for double click, sensitivity and alarm
 * do nothing until their flag is true. The device model string is read once with an empty fallback
 * and then drives the legacy, T110 and push-notification type choices.
 */
package com.jaltatia.iot.devices.sensor.viewmodel

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.iot.capability.isComponentSupported
import app.feature.sensor.SensorFirmwareFeature
import app.feature.sensor.SensorLowBatteryFeature
import com.jaltatia.iot.Utils.iot.DeviceModelUtils
import com.jaltatia.iot.cloud.bean.thing.common.MsgPushSetting
import com.jaltatia.iot.cloud.bean.thing.common.ThingFirmware
import com.jaltatia.iot.devicecommon.viewmodel.IoTSettingsBaseViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.base.core.AppContext
import com.jaltatia.libtapoiotapi.repository.child.SensorRepository
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent
import com.jaltatia.libtpnetwork.IoTNetwork.bean.hub.AlarmVolume
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import devicemodel.isContactSensorModel
import devicemodel.isMotionSensorModel
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class SensorSettingViewModel(application: Application, iotDeviceContext: ThingContext) :
    IoTSettingsBaseViewModel(application, iotDeviceContext) {
    private val repositoryDelegate: ReadOnlyProperty<Any, SensorRepository> =
        SensorRepositoryDelegate(iotDeviceContext)

    /**
     * The lookup happens once, when repositoryDelegate is built, and each read returns that
     * instance. It must stay declared above every property that reads it, because Kotlin
     * initializes properties in declaration order.
     */
    private val mSensorRepository: SensorRepository by repositoryDelegate

    /**
     * Falls back to an empty string when there is no device, so the string checks below never see
     * null.
     */
    private val deviceModel = iotDeviceContext.ioTDevice?.deviceModel ?: ""

    /**
     * Fixed at construction; getLegacyModel returns this same value.
     */
    val isLegacyModel: Boolean = DeviceModelUtils.isLegacySensorModel(deviceModel)
    override fun getSettingsLiveData(): LiveData<ThingFirmware> {
        return mSensorRepository.firmwareLiveData
    }

    override fun onLoadSettings() {
        // Subscribed without handlers, so results reach the screen only through the repository's
        // LiveData.
        mSensorRepository.deviceRunningInfoWithRealTimeInfo.subscribe()
    }

    /**
     * The parameter may be null, in which case icon, model and specs are all passed as null.
     */
    override fun getDeviceCode(baseALIoTDevice: BaseALIoTDevice?): Int {
        return DeviceModelUtils.getSensorIconRes(
            baseALIoTDevice?.deviceIcon,
            baseALIoTDevice?.deviceModel,
            baseALIoTDevice?.specs
        )
    }

    override fun onRefreshSettings() {
        mSensorRepository.firmwareLatestInfo.subscribe()
    }

    private fun isSupportIoTCloud(device: BaseALIoTDevice?): Boolean? {
        return device?.isSupportIoTCloud
    }

    /**
     * Empty until a setting exists; otherwise the localized on or off label chosen by isEnabled.
     */
    private fun enabledStatusLabel(setting: MsgPushSetting?): String {
        return setting?.let {
            if (it.isEnabled)
                AppContext.context.getString(R.string.status_on)
            else
                AppContext.context.getString(R.string.status_off)
        } ?: ""
    }

    // Double click
    /**
     * Set from the device's components; check it before refreshing.
     */
    val doubleClickEnabled = ObservableBoolean(false)
    private val doubleClickViewModel = mComponentProxyRepository.dcProvider

    fun refreshDoubleClick() {
        if (doubleClickEnabled.get()) {
            doubleClickViewModel.state.subscribe()
        }
    }

    /**
     * A null state maps to an empty string rather than an off label.
     */
    val doubleClickInfo: LiveData<String> =
        doubleClickViewModel.observeState().map { state ->
            if (state != null)
                AppContext.context
                    .getString(if (state.enable) R.string.status_on else R.string.status_off)
            else
                ""
        }

    // Sensitivity
    /**
     * Set from the device's components; check it before refreshing.
     */
    val sensitivityEnabled = ObservableBoolean(false)

    val sensitivityController: SensorLowBatteryFeature =
        SensorLowBatteryFeature(mSensorRepository, alIoTDeviceLiveData)

    fun refreshSensitivity() {
        if (sensitivityEnabled.get()) {
            mSensorRepository.getSensitivityInfo().subscribe()
        }
    }

    fun getLegacyModel(): Boolean = isLegacyModel

    /**
     * Same repository property that SensorSetReportIntervalViewModel exposes.
     */
    val reportInterval = mSensorRepository.reportIntervalLiveData

    /**
     * Reads the same null-safe deviceModel and matches any model containing "T110".
     */
    private val t110Model = deviceModel.contains("T110")

    fun isT110Model() = t110Model

    fun updateSensorType() {
        // Picks the comma-separated event types whose push settings are fetched. For example, a
        // contact sensor model gives open,close,keepOpen, and any model that is neither contact
        // nor motion falls back to waterLeak,waterDry.
        val types: String = when {
            getDeviceModel().isContactSensorModel -> {
                "open,close,keepOpen"
            }
            getDeviceModel().isMotionSensorModel -> {
                "motion"
            }
            else -> {
                "waterLeak,waterDry"
            }
        }
        mSensorRepository.fetchMsgPushSettings(types)
    }

    // Sensor Alarm
    /**
     * Check component first.
     */
    val sensorAlarmEnabled = ObservableBoolean(false)

    fun refreshSensorAlarm() {
        if (sensorAlarmEnabled.get()) {
            mSensorRepository.getAlarmConfig().subscribe()
        }
    }

    /**
     * MUTE, LOW and NORMAL each get their own string, and any other result of fromString shows the
     * high label.
     */
    val alarmVolumeText: LiveData<String> =
        mSensorRepository.alarmConfigLiveData.map {
            val alarmVolume = AlarmVolume.fromString(it.volume)
            val resId: Int = when (alarmVolume) {
                AlarmVolume.MUTE -> R.string.voice_mute
                AlarmVolume.LOW -> R.string.mode_sound_sensitive_low
                AlarmVolume.NORMAL -> R.string.mode_sound_sensitive_normal
                else -> R.string.mode_sound_sensitive_high
            }
            AppContext.context.getString(resId) ?: ""
        }

    /**
     * Computed once at construction from the initial device: true for a battery sensor, button or
     * switch. It is not updated by applyDevice.
     */
    private val hasBattery = ObservableBoolean(
        DeviceModelUtils.isBatterySensor(iotDeviceContext.ioTDevice)
                || DeviceModelUtils.isBatteryButton(iotDeviceContext.ioTDevice)
                || DeviceModelUtils.isBatterySwitch(iotDeviceContext.ioTDevice)
    )

    /**
     * Each flag becomes true only when the device lists that component, which unlocks the matching
     * refresh function.
     */
    override fun applyDevice(baseALIoTDevice: BaseALIoTDevice) {
        doubleClickEnabled.set(
            isComponentSupported(baseALIoTDevice, EnumIoTComponent.DOUBLE_CLICK)
        )
        sensitivityEnabled.set(
            isComponentSupported(baseALIoTDevice, EnumIoTComponent.SENSITIVITY)
        )
        sensorAlarmEnabled.set(
            isComponentSupported(baseALIoTDevice, EnumIoTComponent.SENSOR_ALARM)
        )
    }

    fun getDeviceModel() = deviceModel

    /** Only a sensor paired to a hub can be told that its hub needs an update first. */
    val isSupported: Boolean = iotDeviceContext.ioTDevice?.isSubDevice == true

    fun getBatteryState() = hasBattery

    /**
     * On or off label for the latest push setting, empty until one is present.
     */
    val pushSettingText = mSensorRepository.latestMsgPush.map(::enabledStatusLabel)

    val runningInfo = mSensorRepository.sensitivityLiveData

    /**
     * Null whenever the device value is null.
     */
    val cloudSupport = alIoTDeviceLiveData.map(::isSupportIoTCloud)

    val sensorHelper = SensorFirmwareFeature(mSensorRepository)

    /**
     * Repeats the base view model's delegate, since this class extends IoTSettingsBaseViewModel
     * rather than SensorSettingBaseViewModel.
     */
    class SensorRepositoryDelegate(thingContext: ThingContext) : ReadOnlyProperty<Any, SensorRepository> {
        private val repository: SensorRepository = RepositoryLookup.forThingDevice(
            thingContext,
            SensorRepository::class.java
        )

        override operator fun getValue(thisRef: Any, property: KProperty<*>): SensorRepository = repository
    }
}
