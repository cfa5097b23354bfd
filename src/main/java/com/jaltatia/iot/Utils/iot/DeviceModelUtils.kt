package com.jaltatia.iot.Utils.iot

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.core.AppController
import com.jaltatia.hellotp.util.AvatarIconMapper
import com.jaltatia.iot.adapter.iotsensor.SensorTriggerLogItem
import com.jaltatia.iot.devices.sensor.view.ButtonInstallSelectWayChildFragment
import com.jaltatia.iot.devices.sensor.view.ButtonReplaceBatteryFragment
import com.jaltatia.iot.devices.sensor.view.ButtonRestartGuideFragment
import com.jaltatia.iot.devices.sensor.view.ContactSensorIxvaFenFragment
import com.jaltatia.iot.devices.sensor.view.ContactSensorReplaceBatteryFragment
import com.jaltatia.iot.devices.sensor.view.ContactSensorRestartGuideFragment
import com.jaltatia.iot.devices.sensor.view.MotionSensorIxvaFenFragment
import com.jaltatia.iot.devices.sensor.view.MotionSensorReplaceBatteryFragment
import com.jaltatia.iot.devices.sensor.view.MotionSensorRestartGuideFragment
import com.jaltatia.iot.devices.sensor.view.TempHmdtReplaceBatteryFragment
import com.jaltatia.iot.devices.sensor.view.TempHmdtSensorRestartGuideFragment
import com.jaltatia.iot.devices.sensor.view.WaterLeakSensorReplaceBatteryFragment
import com.jaltatia.iot.devices.sensor.view.WaterLeakSensorRestartGuideFragment
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.iot.view.quicksetup.sub.common.SubDeviceModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtpnetwork.enumerate.EnumSubGCommonAvatarType
import devicemodel.isButtonModel
import devicemodel.isContactSensorModel
import devicemodel.isMotionSensorModel

/**
 * Model checks, avatar art and battery guides of the newer-generation sub-devices (sensors, buttons, TRVs).
 */
object DeviceModelUtils {

    private val HUB_MODELS = listOf("H100", "H200")
    private val PLUG_MODELS = listOf("P100", "P100M", "P105", "P110", "P115", "P125", "P125M", "P135", "P300", "P306", "P400M", "TP10")
    private val LIGHT_MODELS = listOf("L510", "L520", "L530", "L610", "TL31", "L630", "TL33", "L900", "L920", "L930")

    /**
     * The install guide that the quick setup's sensor page holds: the contact sensor's, the
     * buttons' install-way choice, or the motion sensor's for the motion sensor and any other
     * model (as the sensor guide screen picks it). The country, the detected one's name, picks
     * none of them.
     */
    @JvmStatic
    fun createIxvaFenFragment(model: String?, country: String): Fragment = when {
        model.isContactSensorModel -> ContactSensorIxvaFenFragment()
        model.isButtonModel -> ButtonInstallSelectWayChildFragment()
        else -> MotionSensorIxvaFenFragment()
    }

    @JvmStatic
    fun isSensorModel(model: String?): Boolean = when (SubDeviceModel.fromValue(model)) {
        SubDeviceModel.SENSOR_T100, SubDeviceModel.SENSOR_T110, SubDeviceModel.SENSOR_T300,
        SubDeviceModel.BUTTON_S200B, SubDeviceModel.BUTTON_S200D -> true
        else -> false
    }

    @JvmStatic
    fun isSensorModelType(model: String?): Boolean = isButtonModel(SubDeviceModel.fromValue(model))

    @JvmStatic
    fun isHubModel(model: String?): Boolean = HUB_MODELS.any { it.equals(model, true) }

    @JvmStatic
    fun isLightModel(model: String?): Boolean = LIGHT_MODELS.any { it.equals(model, true) }

    @JvmStatic
    fun isPlugModel(model: String?): Boolean = PLUG_MODELS.any { it.equals(model, true) }

    /** The cameras and doorbells a hub pairs. */
    @JvmStatic
    fun isCameraModel(model: String?): Boolean = SubDeviceModel.fromValue(model).isCamera

    @JvmStatic
    fun isT100Device(device: BaseALIoTDevice?): Boolean = sensorModelOf(device) == SubDeviceModel.SENSOR_T100

    @JvmStatic
    fun isT110Device(device: BaseALIoTDevice?): Boolean = sensorModelOf(device) == SubDeviceModel.SENSOR_T110

    @JvmStatic
    fun isT300Device(device: BaseALIoTDevice?): Boolean = sensorModelOf(device) == SubDeviceModel.SENSOR_T300

    /** The models the placement guide screen has a guide for: motion and contact sensors, buttons. */
    @JvmStatic
    fun isPlacementGuideSupported(model: String?): Boolean = when (SubDeviceModel.fromValue(model)) {
        SubDeviceModel.SENSOR_T100, SubDeviceModel.SENSOR_T110,
        SubDeviceModel.BUTTON_S200B, SubDeviceModel.BUTTON_S200D -> true
        else -> false
    }

    /** Contact sensors, whose push settings cover the open, close and keep-open types. */
    @JvmStatic
    fun hasSensorTypeSetting(device: BaseALIoTDevice?): Boolean = device?.deviceModel.isContactSensorModel

    /** Motion sensors, whose push settings cover the motion type. */
    @JvmStatic
    fun hasSensorModeSetting(device: BaseALIoTDevice?): Boolean = device?.deviceModel.isMotionSensorModel

    /** Water leak sensors, whose push settings cover the leak and dry types. */
    @JvmStatic
    fun hasSensorKindSetting(device: BaseALIoTDevice?): Boolean = isT300Device(device)

    /** The first newer-generation sensors, the T100 motion and T110 contact sensors. */
    @JvmStatic
    fun isLegacySensorModel(model: String?): Boolean = model.isMotionSensorModel || model.isContactSensorModel

    /** The battery-powered newer-generation sensors (motion, contact, water leak, temperature and humidity). */
    @JvmStatic
    fun isBatterySensor(device: BaseALIoTDevice?): Boolean = when (subDeviceModelOf(device)) {
        SubDeviceModel.SENSOR_T100, SubDeviceModel.SENSOR_T110, SubDeviceModel.SENSOR_T300,
        SubDeviceModel.SENSOR_T310, SubDeviceModel.SENSOR_T315 -> true
        else -> false
    }

    /** The battery-powered S200 buttons. */
    @JvmStatic
    fun isBatteryButton(device: BaseALIoTDevice?): Boolean = isButtonModel(subDeviceModelOf(device))

    /** The battery-powered S210 and S220 switches. */
    @JvmStatic
    fun isBatterySwitch(device: BaseALIoTDevice?): Boolean =
        subDeviceModelOf(device).let { it == SubDeviceModel.SWITCH_S210 || it == SubDeviceModel.SWITCH_S220 }

    private fun subDeviceModelOf(device: BaseALIoTDevice?): SubDeviceModel? =
        device?.deviceModel?.let { SubDeviceModel.fromValue(it) }

    /** The S200 buttons, which trigger by a single tap. */
    @JvmStatic
    fun isSingleTapSwitch(device: BaseALIoTDevice?): Boolean = isButtonModel(sensorModelOf(device))

    private fun sensorModelOf(device: BaseALIoTDevice?): SubDeviceModel? =
        if (device?.isTapoSensor == true) SubDeviceModel.fromValue(device.deviceModel) else null

    private fun isButtonModel(model: SubDeviceModel?): Boolean =
        model == SubDeviceModel.BUTTON_S200B || model == SubDeviceModel.BUTTON_S200D

    @JvmStatic
    fun showSensorDialog(fm: FragmentManager, device: BaseALIoTDevice) {
        showSensorDialogByModel(fm, device.deviceModel)
    }

    /** The replace-battery guide of the device's model; nothing without a device. */
    @JvmStatic
    fun showSensorBatteryDialog(fm: FragmentManager, device: BaseALIoTDevice?) {
        showSensorDialogByModel(fm, device?.deviceModel)
    }

    /**
     * The logs kept when the smart filter is on, filtered on the loaded list: the entries an
     * automation triggered or came from, and the date headers that still have such an entry.
     */
    @JvmStatic
    fun filterLocalLogs(logs: List<SensorTriggerLogItem>): List<SensorTriggerLogItem> {
        val result = ArrayList<SensorTriggerLogItem>()
        var header: SensorTriggerLogItem? = null
        for (item in logs) {
            if (item.isDateHeader) {
                header = item
                continue
            }
            val log = item.triggerLog ?: continue
            if (log.sourceSmart == null && log.triggerSmartList.isNullOrEmpty()) continue
            header?.let { result.add(it) }
            header = null
            result.add(item)
        }
        return result
    }

    /** The replace-battery guide of the sensor model; other models show nothing. */
    @JvmStatic
    fun showSensorDialogByModel(fm: FragmentManager, model: String?) {
        when (SubDeviceModel.fromValue(model)) {
            SubDeviceModel.SENSOR_T100 -> MotionSensorReplaceBatteryFragment().showSingle(fm)
            SubDeviceModel.SENSOR_T110 -> ContactSensorReplaceBatteryFragment().showSingle(fm)
            SubDeviceModel.SENSOR_T300 -> WaterLeakSensorReplaceBatteryFragment().showSingle(fm)
            SubDeviceModel.SENSOR_T310, SubDeviceModel.SENSOR_T315 ->
                TempHmdtReplaceBatteryFragment.newInstance(model.orEmpty()).showSingle(fm)
            SubDeviceModel.BUTTON_S200B, SubDeviceModel.BUTTON_S200D ->
                ButtonReplaceBatteryFragment.newInstance(model).showSingle(fm)
            else -> Unit
        }
    }

    /** The restart guide of the sensor model; models without one get an empty Fragment. */
    @JvmStatic
    fun getRestartGuideFragment(model: String?): Fragment = when (SubDeviceModel.fromValue(model)) {
        SubDeviceModel.SENSOR_T100 -> MotionSensorRestartGuideFragment()
        SubDeviceModel.SENSOR_T110 -> ContactSensorRestartGuideFragment()
        SubDeviceModel.SENSOR_T300 -> WaterLeakSensorRestartGuideFragment()
        SubDeviceModel.SENSOR_T310, SubDeviceModel.SENSOR_T315 -> TempHmdtSensorRestartGuideFragment.newInstance(model.orEmpty())
        SubDeviceModel.BUTTON_S200B, SubDeviceModel.BUTTON_S200D -> ButtonRestartGuideFragment.newInstance(model)
        else -> Fragment()
    }

    @JvmStatic
    fun showRestartGuide(fm: FragmentManager, device: BaseALIoTDevice) {
        (getRestartGuideFragment(device.deviceModel) as? BaseBottomSheetFragment<*>)?.showSingle(fm)
    }

    @JvmStatic
    fun getSensorName(model: String?): String = AppController.getApplication().getString(getSensorNameRes(model))

    private fun getSensorNameRes(model: String?): Int = when (SubDeviceModel.fromValue(model)) {
        SubDeviceModel.SENSOR_T100 -> R.string.iot_motion_sensor
        SubDeviceModel.SENSOR_T110 -> R.string.iot_contact_sensor
        SubDeviceModel.BUTTON_S200B, SubDeviceModel.BUTTON_S200D -> R.string.smart_button
        else -> R.string.smart_sensor
    }

    /**
     * String id of a sensor's avatar name: the sensor kind of [model] while it shows its own
     * sensor art (no avatar, or a sensor/button one), else the picked avatar's description.
     */
    @JvmStatic
    fun getAvatarNameRes(avatar: String?, model: String?): Int {
        val type = EnumSubGCommonAvatarType.fromString(avatar)
        return if (type == null || !type.isCommon) getSensorNameRes(model) else AvatarIconMapper.resolveDescriptionRes(avatar)
    }

    /** 36dp avatar of a sensor, from its avatar name, else its model's own art. */
    @JvmStatic
    fun getSensorIconRes(deviceIcon: String?, model: String?, specs: String?): Int =
        getSensorAvatarRes(deviceIcon, model ?: specs, 1)

    /** 48dp avatar of a sensor, from its avatar name, else its model's own art. */
    @JvmStatic
    fun getSensorImageRes(deviceIcon: String?, model: String?, specs: String?): Int =
        getSensorAvatarRes(deviceIcon, model ?: specs, 2)

    private fun getSensorAvatarRes(deviceIcon: String?, model: String?, size: Int): Int {
        val default = when (SubDeviceModel.fromValue(model)) {
            SubDeviceModel.SENSOR_T110 -> if (size == 1) R.mipmap.iot_sensor_t110_36 else R.mipmap.iot_sensor_t110_48
            SubDeviceModel.BUTTON_S200B, SubDeviceModel.BUTTON_S200D ->
                if (size == 1) R.mipmap.iot_button_s200b_36 else R.mipmap.iot_button_s200b_48
            SubDeviceModel.SENSOR_T300 -> if (size == 1) R.mipmap.iot_sensor_t300_36 else R.mipmap.iot_sensor_48
            SubDeviceModel.SENSOR_T310 -> if (size == 1) R.mipmap.iot_sensor_t310_36 else R.mipmap.iot_sensor_48
            SubDeviceModel.SENSOR_T315 -> if (size == 1) R.mipmap.iot_sensor_t315_36 else R.mipmap.iot_sensor_48
            else -> if (size == 1) R.mipmap.iot_sensor_36 else R.mipmap.iot_sensor_48
        }
        val type = EnumSubGCommonAvatarType.fromString(deviceIcon) ?: return default
        return getAvatarRes(type, size, default)
    }

    /**
     * Art of a sub-device avatar at a size (1 = 36dp, 2 = 48dp, else 70dp); [defaultRes] where the
     * avatar has no art of that size, and for the TRV avatar, whose art the caller picks.
     */
    @JvmStatic
    fun getAvatarRes(type: EnumSubGCommonAvatarType, size: Int, defaultRes: Int): Int = when (type) {
        EnumSubGCommonAvatarType.SENSOR -> when (size) {
            1 -> R.mipmap.iot_sensor_36
            2 -> R.mipmap.iot_sensor_48
            else -> defaultRes
        }
        EnumSubGCommonAvatarType.SENSOR_T110 -> when (size) {
            1 -> R.mipmap.iot_sensor_t110_36
            2 -> R.mipmap.iot_sensor_t110_48
            else -> defaultRes
        }
        EnumSubGCommonAvatarType.BUTTON -> when (size) {
            1 -> R.mipmap.iot_button_s200b_36
            2 -> R.mipmap.iot_button_s200b_48
            else -> defaultRes
        }
        EnumSubGCommonAvatarType.SENSOR_T300 -> if (size == 1) R.mipmap.iot_sensor_t300_36 else defaultRes
        EnumSubGCommonAvatarType.SENSOR_T310 -> if (size == 1) R.mipmap.iot_sensor_t310_36 else defaultRes
        EnumSubGCommonAvatarType.SENSOR_T315 -> if (size == 1) R.mipmap.iot_sensor_t315_36 else defaultRes
        else -> defaultRes
    }
}
