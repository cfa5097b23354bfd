package com.jaltatia.iot.kasadevices.kasatrv.utils

import app.iot.capability.DeviceCapabilities
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager

/**
 * Feature checks of a TRV or room thermostat by device id MD5: the ones by component read the
 * device's component list, the others what its device info reports.
 */
object DeviceFeatureChecker {

    @JvmStatic
    fun hasTempControl(deviceIdMD5: String?): Boolean =
        DeviceCapabilities.supportsComponentById(deviceIdMD5, EnumIoTComponent.TEMP_CONTROL)

    /** Half-degree targets go with the temperature control component, as in the group editor. */
    @JvmStatic
    fun isSupportFloatTemperature(deviceIdMD5: String?): Boolean = hasTempControl(deviceIdMD5)

    @JvmStatic
    fun hasSmartControlSchedule(deviceIdMD5: String?): Boolean =
        DeviceCapabilities.supportsComponentById(deviceIdMD5, EnumIoTComponent.SMART_CONTROL_SCHEDULE)

    /** A device with a humidity sensor reports its current humidity in its device info. */
    @JvmStatic
    fun hasHumiditySensor(deviceIdMD5: String?): Boolean = subDevice(deviceIdMD5)?.currentHumidity != null

    /** Boost state carried in the device info, so no separate boost query is needed. */
    @JvmStatic
    fun isBoostInDeviceInfo(deviceIdMD5: String?): Boolean = subDevice(deviceIdMD5)?.boost != null

    /** Hold-on state carried in the device info, so no separate hold-on query is needed. */
    @JvmStatic
    fun isHoldOnInDeviceInfo(deviceIdMD5: String?): Boolean = subDevice(deviceIdMD5)?.holdOn != null

    /** Boost with its own temperature: the device info reports the boost temperature. */
    @JvmStatic
    fun hasBoostMode(deviceIdMD5: String?): Boolean = subDevice(deviceIdMD5)?.boostTemp != null

    private fun subDevice(deviceIdMD5: String?): IoTSubDevice? =
        TPIoTClientManager.findDeviceByIdMD5(deviceIdMD5)?.localIoTDevice as? IoTSubDevice
}
