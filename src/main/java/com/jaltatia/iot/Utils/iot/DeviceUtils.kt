/*
 * Turns cloud thing records and device metadata into app objects and display data. createDevice
 * picks a device wrapper class for a ThingDevice, and the other helpers map category or
 * device-type values to icon resources and localized names. extractModelBase reduces a model
 * string to its base model, and decorateModelName and getDeviceTypeName use that base for their
 * lookups. Firmware checks drop a version suffix and then compare dotted numbers part by part.
 * Text comes from AppContext.context, so the string helpers need that context to be ready first.
 */
package com.jaltatia.iot.Utils.iot

import app.device.types.isCameraWithModel
import app.device.types.isHubAlias
import com.jaltatia.iot.cloud.bean.thing.common.ThingInfo
import com.jaltatia.iot.robot.common.RobotDeviceModel
import com.jaltatia.iot.view.quicksetup.base.CategoryDeviceProvider
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.base.core.AppContext
import com.jaltatia.libbaseui.base.core.ServiceKeys
import com.jaltatia.libiotcloud.bean.ThingDevice
import com.jaltatia.libkasanetwork.bean.ALKasaDevice
import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice
import com.jaltatia.libtapoiotnetwork.common.ALIoTDevice
import com.jaltatia.libtpnetwork.enumerate.EnumIoTCategory
import com.jaltatia.libtpnetwork.brivalio.bean.ALRobotDevice
import com.jaltatia.libutility.enumerate.EnumDeviceType

object DeviceUtils {

@JvmStatic
fun createDevice(thingInfo: ThingInfo): BaseALIoTDevice {
    val thingDevice = ThingDevice(thingInfo)

    // The checks run in this order, so a Kasa thing always becomes ALKasaDevice even if a later
    // check would also match. Robot is tested only after both camera checks fail, and anything
    // left over becomes a generic ALIoTDevice.
    return if (thingDevice.isKasa()) {
        ALKasaDevice(thingDevice)
    } else if (thingDevice.isTapoCamera() || thingDevice.isDorviDor()) {
        ALCameraDevice(thingDevice)
    } else {
        if (thingDevice.isRobot()) {
            ALRobotDevice(thingDevice)
        } else {
            ALIoTDevice(thingDevice)
        }
    }
}

/**
 * Both string helpers read localized text through the shared AppContext.
 */
private fun getStringRes(resId: Int): String {
    return AppContext.context.getString(resId)
}

private fun getFormattedString(resId: Int, vararg args: Any): String {
    return AppContext.context.getString(resId, *args)
}

/**
 * Puts a fixed brand word before the localized word for device. getCategoryName uses this name
 * when the category is null.
 */
private fun getDefaultDeviceName(): String {
    return "Tapo ${getStringRes(R.string.device)}"
}

// ==================== Icon Resolution ====================

@JvmStatic
fun getCategoryIconRes(category: EnumIoTCategory?): Int {
    // Several categories share one icon. A null category gets the generic feedback icon.
    return when (category) {
        EnumIoTCategory.LIGHT, EnumIoTCategory.PLUG_POWER_STRIP_SUB_BULB -> R.mipmap.iot_bulb_48
        EnumIoTCategory.LIGHT_STRIP -> R.mipmap.iot_light_strip_48
        EnumIoTCategory.PLUG, EnumIoTCategory.SUBG_PLUGSWITCH_PLUG,
        EnumIoTCategory.PLUG_POWER_STRIP, EnumIoTCategory.PLUG_POWER_STRIP_SUB_PLUG -> R.mipmap.feedback_plug
        EnumIoTCategory.CAMERA -> R.mipmap.camera_c200_48
        EnumIoTCategory.TAPODOORBELL -> R.drawable.camera_cute_d230_48
        EnumIoTCategory.HUB, EnumIoTCategory.HUB_PLUG -> R.mipmap.iot_hub_48
        EnumIoTCategory.SWITCH, EnumIoTCategory.KASA_SWITCH_STRIP_SUB_DIMMER,
        EnumIoTCategory.KASA_SWITCH_STRIP_SUB_FAN -> R.mipmap.iot_switch_s210_48
        EnumIoTCategory.SUBG_PLUGSWITCH_SWITCH -> R.mipmap.iot_switch_48
        EnumIoTCategory.SUBG_TRIGGER_BUTTON -> R.mipmap.iot_button_s200b_48
        EnumIoTCategory.SUBG_TRIGGER_MOTION_SENSOR -> R.mipmap.iot_sensor_48
        EnumIoTCategory.SUBG_TRIGGER_CONTACT_SENSOR -> R.mipmap.iot_sensor_t110_48
        EnumIoTCategory.SUBG_TRIGGER_WATER_LEAK_SENSOR,
        EnumIoTCategory.SUBG_TRIGGER_TEMP_HMDT_SENSOR -> R.mipmap.iot_sensor_48
        EnumIoTCategory.SUBG_TRV -> R.mipmap.iot_trv_48
        EnumIoTCategory.ROBOT_VAC -> R.mipmap.iot_plug_48
        null -> R.mipmap.feedback_others
    }
}

@JvmStatic
fun getCategoryIconRes(category: String?): Int {
    // Parses the string with EnumIoTCategory.fromString and reuses the enum mapping, so both
    // overloads give the same result for the same category.
    return getCategoryIconRes(EnumIoTCategory.fromString(category))
}

// ==================== Category Name (Plural) ====================

@JvmStatic
fun getCategoryName(category: EnumIoTCategory?): String {
    return when (category) {
        EnumIoTCategory.LIGHT, EnumIoTCategory.PLUG_POWER_STRIP_SUB_BULB -> getStringRes(R.string.iot_bulbs)
        EnumIoTCategory.LIGHT_STRIP -> getStringRes(R.string.iot_light_strips)
        EnumIoTCategory.PLUG, EnumIoTCategory.SUBG_PLUGSWITCH_PLUG,
        EnumIoTCategory.PLUG_POWER_STRIP, EnumIoTCategory.PLUG_POWER_STRIP_SUB_PLUG -> getStringRes(R.string.iot_plugs)
        EnumIoTCategory.CAMERA -> getStringRes(R.string.iot_cameras)
        EnumIoTCategory.TAPODOORBELL -> getStringRes(R.string.iot_doorbells)
        EnumIoTCategory.HUB, EnumIoTCategory.HUB_PLUG -> getStringRes(R.string.iot_hubs)
        EnumIoTCategory.SWITCH, EnumIoTCategory.KASA_SWITCH_STRIP_SUB_DIMMER,
        EnumIoTCategory.KASA_SWITCH_STRIP_SUB_FAN, EnumIoTCategory.SUBG_PLUGSWITCH_SWITCH -> getStringRes(R.string.iot_switches)
        EnumIoTCategory.SUBG_TRIGGER_BUTTON -> getStringRes(R.string.iot_buttons)
        EnumIoTCategory.SUBG_TRIGGER_MOTION_SENSOR -> getStringRes(R.string.iot_motion_sensors)
        EnumIoTCategory.SUBG_TRIGGER_CONTACT_SENSOR -> getStringRes(R.string.iot_contact_sensors)
        EnumIoTCategory.SUBG_TRIGGER_WATER_LEAK_SENSOR -> getStringRes(R.string.iot_water_leak_sensors)
        EnumIoTCategory.SUBG_TRIGGER_TEMP_HMDT_SENSOR -> getStringRes(R.string.iot_temperature_humidity_sensors)
        EnumIoTCategory.SUBG_TRV -> getStringRes(R.string.iot_thermostats)
        EnumIoTCategory.ROBOT_VAC -> getStringRes(R.string.iot_robot_vacuums)
        null -> getDefaultDeviceName()
    }
}

@JvmStatic
fun getCategoryName(category: String?): String {
    return getCategoryName(EnumIoTCategory.fromString(category))
}

@JvmStatic
fun decorateModelName(originModel: String?): String? {
    // Null or empty input is returned unchanged.
    if (originModel.isNullOrEmpty()) return originModel

    // In production the name is returned as is. Prefixes are added only in other environments.
    if (ServiceKeys.isProduction()) {
        return originModel
    }

    // The model lists are matched on the base model, so for example "X100-5" is checked as "X100".
    val modelNameBase = extractModelBase(originModel)

    return when {
        CategoryDeviceProvider.getVeldeRixModels().contains(modelNameBase) -> {
            getFormattedString(R.string.tapo_smart_light_strip_prefix, originModel)
        }
        // Power strip and plug models share this branch, and DeviceUtils2.isSupportedModel then
        // chooses the power strip prefix or the plug prefix. The first matching case wins, so a
        // model on the light strip list never reaches this check.
        CategoryDeviceProvider.getPowerStripModels().contains(modelNameBase) ||
        CategoryDeviceProvider.getPlugModels().contains(modelNameBase) -> {
            if (DeviceUtils2.isSupportedModel(modelNameBase)) {
                getFormattedString(R.string.tapo_smart_power_strip_prefix, originModel)
            } else {
                getFormattedString(R.string.tapo_smart_plug_prefix, originModel)
            }
        }
        else -> {
            originModel
        }
    }
}

@JvmStatic
fun extractModelBase(originModel: String?): String {
    // Returns an empty string, never null, for null or empty input.
    if (originModel.isNullOrEmpty()) return ""

    // The rules apply in order and the first match wins. It takes the text before the first
    // hyphen, then the text before the first "(" when the string ends in ")", then the text before
    // the first space unless the whole string is a known robot model. The result is trimmed. For
    // example, "AB12(EU)" gives "AB12", "AB(1)-2" gives "AB(1)", and "AB12 v2" gives "AB12".
    return when {
        originModel.contains("-") -> {
            originModel.substring(0, originModel.indexOf("-"))
        }
        originModel.matches(Regex(".*\\(.*\\)$")) -> {
            originModel.substring(0, originModel.indexOf("("))
        }
        originModel.contains(" ") && !isRobotModel(originModel) -> {
            originModel.substring(0, originModel.indexOf(" "))
        }
        else -> {
            originModel
        }
    }.trim()
}


@JvmStatic
fun getDeviceTypeName(deviceType: EnumDeviceType, alias: String?): String {
    return when (deviceType) {
        EnumDeviceType.TAPO_PLUG, EnumDeviceType.TAPO_REMODEL_KASA_PLUG,
        EnumDeviceType.KASA_PLUG -> getStringRes(R.string.plug)
        // A bulb is named a light strip when isHubAlias accepts the base model of the alias.
        // Otherwise it is named a bulb.
        EnumDeviceType.TAPO_BULB, EnumDeviceType.KASA_BULB -> 
            if (isHubAlias(extractModelBase(alias))) getStringRes(R.string.smart_light_strip) else getStringRes(R.string.smart_bulb)
        EnumDeviceType.TAPO_CAMERA -> if (isCameraWithModel(deviceType, alias)) getStringRes(R.string.smart_doorbell) else getStringRes(R.string.smart_camera)
        EnumDeviceType.KASA_CAMERA -> getStringRes(R.string.smart_camera)
        EnumDeviceType.TAPO_DOORBELL -> getStringRes(R.string.smart_doorbell)
        EnumDeviceType.TAPO_HUB, EnumDeviceType.TAPO_REMODEL_KASA_HUB,
        EnumDeviceType.KASA_HUB -> getStringRes(R.string.smart_hub)
        EnumDeviceType.TAPO_SWITCH, EnumDeviceType.TAPO_REMODEL_KASA_SWITCH -> getStringRes(R.string.smart_switch)
        EnumDeviceType.TAPO_SENSOR -> getStringRes(R.string.smart_sensor)
        EnumDeviceType.TAPO_ENERGY, EnumDeviceType.TAPO_REMODEL_KASA_ENERGY -> getStringRes(R.string.smart_thermostat)
        EnumDeviceType.ROBOVAC -> getStringRes(R.string.robot_vacuum)
        // This when has no else branch, so a new EnumDeviceType value must be added here before
        // the code compiles.
        EnumDeviceType.UNKNOWN, EnumDeviceType.KASA_SMART_ROUTER,
        EnumDeviceType.KASA_RANGE_EXTENDER, EnumDeviceType.KASA_RE_PLUG -> getStringRes(R.string.device)
    }
}

@JvmStatic
fun getDeviceTypeName(deviceType: String?, alias: String?): String {
    return getDeviceTypeName(EnumDeviceType.fromType(deviceType), alias)
}

@JvmStatic
fun isVersionOlder(currentVer: String, targetVer: String): Boolean {
    try {
        // Any dot-separated part that is not an integer counts as 0, so "1.2.x" compares as 1.2.0.
        val currentParts =
            currentVer.split(".").map { it.toIntOrNull() ?: 0 }
        val targetParts =
            targetVer.split(".").map { it.toIntOrNull() ?: 0 }

        // The shorter list is padded with zeros, so "1.2" against "1.2.0" is equal and returns
        // false. "1.2.9" against "1.3" stops at the second part: 2 < 3, so it returns true. Equal
        // versions return false.
        for (i in 0 until maxOf(currentParts.size, targetParts.size)) {
            val current = currentParts.getOrNull(i) ?: 0
            val target = targetParts.getOrNull(i) ?: 0
            if (current != target) return current < target
        }
        return false
    } catch (e: Exception) {
        return false
    }
}

@JvmStatic
fun isFirmwareOutdated(firmwareVer: String?, targetFwVer: String) : Boolean {
    // Missing firmware is never reported as outdated.
    if (firmwareVer.isNullOrEmpty()) {
        return false
    }

    var cleanVer = firmwareVer.trim()

    // Keep only the part before the first space
    if (cleanVer.contains(" ")) {
        // For example, "1.3.0 Build 7" becomes "1.3.0" before the comparison.
        cleanVer = cleanVer.substring(0, cleanVer.indexOf(" "))
    }

    return isVersionOlder(cleanVer.trim(), targetFwVer.trim())
}

private fun isRobotModel(deviceModel: String?) : Boolean {
    // A model counts as a robot when fromValue maps it to anything other than ROBOT_OTHER.
    // extractModelBase relies on this to keep spaces inside robot model strings.
    return RobotDeviceModel.fromValue(deviceModel) != RobotDeviceModel.ROBOT_OTHER
}
}
