package common

import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice

/**
 * Short texts of device states for debug logs.
 */
object DeviceLogUtils {

    /** The valve fields the detail screen's tips compare, on one line; "null" without a device. */
    @JvmStatic
    fun brief(device: IoTSubDevice?): String = device?.run {
        "targetTemp=$targetTemp, frostProtection=$isFrostProtectionOn, boost=$boost, " +
            "boostTime=$boostTime, trvStates=$trvStates"
    } ?: "null"
}
