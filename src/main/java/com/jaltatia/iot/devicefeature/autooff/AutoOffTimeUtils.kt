/*
 * Works out auto-off timing for plugs and Wi-Fi switches by comparing a device's end time, in
 * epoch seconds, with the system clock in milliseconds. The device-specific helpers read the end
 * time and pass it to the shared helpers. The active checks also require the device's auto-off
 * status to be on.
 */
package com.jaltatia.iot.devicefeature.autooff

import com.jaltatia.libtapoiotnetwork.bean.plug.IoTPlugDevice
import com.jaltatia.libtapoiotnetwork.bean.wifiswitch.IoTWiFiSwitchDevice
import com.jaltatia.libtpnetwork.IoTNetwork.bean.iotcomponent.AutoOffStatus
import app.logging2.AppLog
import kotlin.math.max

object AutoOffTimeUtils {
    private const val TAG = "AutoOff"

    @JvmStatic
    fun getPlugRemainMillis(plugDevice: IoTPlugDevice) = getAutoOffRemainMillis(plugDevice.autoOffEndTime)

    fun getSwitchRemainMillis(switchDevice: IoTWiFiSwitchDevice) = getAutoOffRemainMillis(switchDevice.autoOffEndTime)

    /**
     * The end time is given in seconds; the result is never negative.
     */
    fun getAutoOffRemainMillis(autoOffEndTime: Int): Long {
        // Multiplying by 1000L widens to Long before scaling, so large second values do not
        // overflow Int; e.g. an end time of 100 s at a clock of 99,500 ms gives 500.
        val autoOffRemainMillis = autoOffEndTime * 1000L - System.currentTimeMillis()
        AppLog.logAlert(TAG, "calcAutoOffRemainMillis: $autoOffRemainMillis")
        // An end time already passed gives 0.
        return max(0L, autoOffRemainMillis)
    }

    /**
     * An end time of 0 is never treated as being in the future.
     */
    fun isEndTimeInFuture(endTimestamp: Int): Boolean {
        if (endTimestamp == 0) return false
        AppLog.logAlert(TAG, "isAutoOffEndTimeInFuture endTime: ${endTimestamp * 1000L} systemTime: ${System.currentTimeMillis()}")
        return endTimestamp * 1000L > System.currentTimeMillis()
    }

    @JvmStatic
    fun isPlugAutoOffActive(device: IoTPlugDevice?): Boolean {
        // A null device, a status that is off, or an end time not in the future all give false.
        return when {
            device == null -> false
            AutoOffStatus.isOn(device.autoOffStatus) &&
                isEndTimeInFuture(device.autoOffEndTime) -> true
            else -> false
        }
    }

    fun isSwitchAutoOffActive(device: IoTWiFiSwitchDevice?): Boolean {
        return when {
            device == null -> false
            AutoOffStatus.isOn(device.autoOffStatus) &&
                isEndTimeInFuture(device.autoOffEndTime) -> true
            else -> false
        }
    }
}
