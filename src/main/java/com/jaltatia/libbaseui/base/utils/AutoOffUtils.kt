/*
 * Turns auto-off end times into remaining time and decides whether auto-off is active for plug and
 * Wi-Fi switch devices. End times are epoch seconds. The device-specific helpers only pass the
 * device's end time on to the shared second-based functions. Auto-off counts as on only when the
 * status check passes and the end time is strictly later than the current clock.
 */
package com.jaltatia.libbaseui.base.utils

import app.logging2.AppLog
import com.jaltatia.libtapoiotnetwork.bean.plug.IoTPlugDevice
import com.jaltatia.libtapoiotnetwork.bean.wifiswitch.IoTWiFiSwitchDevice
import com.jaltatia.libtpnetwork.IoTNetwork.bean.iotcomponent.AutoOffStatus
import kotlin.math.ceil
import kotlin.math.max

object AutoOffUtils {

    @JvmStatic
    fun getAutoOffRemainMillis(endTime: Int): Long {
        val remainMillis = (endTime * 1000L) - System.currentTimeMillis()
        AppLog.logAlert(TAG, "calcAutoOffRemainMillis: $remainMillis")
        return max(0L, remainMillis)
    }

    @JvmStatic
    fun getPlugAutoOffRemainMillis(plugDevice: IoTPlugDevice): Long {
        return getAutoOffRemainMillis(plugDevice.autoOffEndTime)
    }

    @JvmStatic
    fun getSwitchAutoOffRemainMillis(switchDevice: IoTWiFiSwitchDevice): Long {
        return getAutoOffRemainMillis(switchDevice.autoOffEndTime)
    }

    @JvmStatic
    fun millisToCeilSeconds(remainMillis: Long): Int {
        if (remainMillis <= 0L) return 0
        return ceil(remainMillis / 1000f).toInt()
    }

    @JvmStatic
    fun isAutoOffEndTimeInFuture(endTimeSeconds: Int): Boolean {
        // An end time of 0 is treated as unset and never counts as future.
        if (endTimeSeconds == 0) return false
        val endTimeMillis = endTimeSeconds * 1000L
        AppLog.logAlert(TAG, "isAutoOffEndTimeInFuture endTime: $endTimeMillis systemTime: ${System.currentTimeMillis()}")
        return endTimeMillis > System.currentTimeMillis()
    }

    @JvmStatic
    fun isPlugAutoOffOn(device: IoTPlugDevice?): Boolean {
        if (device == null) return false
        return AutoOffStatus.isOn(device.autoOffStatus) && isAutoOffEndTimeInFuture(device.autoOffEndTime)
    }

    @JvmStatic
    fun isSwitchAutoOffOn(device: IoTWiFiSwitchDevice?): Boolean {
        if (device == null) return false
        return AutoOffStatus.isOn(device.autoOffStatus) && isAutoOffEndTimeInFuture(device.autoOffEndTime)
    }

    private const val TAG = "AutoOff"
}
