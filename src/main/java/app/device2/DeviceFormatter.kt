/*
 * Builds display strings for ALCameraDevice and ALKasaDevice devices: a name, a location, and a
 * last-detection status. getDetectedStatus first checks for local-only devices. Next it returns a
 * no-detection string when no timestamp exists. Otherwise it turns a timestamp in seconds into a
 * minute, hour, day or month/day message.
 */
package app.device2

import android.content.Context
import com.jaltatia.iot.Utils.iot.DeviceIconUtils
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libkasanetwork.bean.ALKasaDevice
import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice
import com.midetec.iot.devices.camera.impl.CameraDeviceState
import java.util.Calendar
import java.util.TimeZone

object DeviceFormatter {

    /**
     * Any other device type gets an empty string, which DeviceNameComparator sorts ahead of any
     * non-empty name.
     */
    fun getDisplayName(device: BaseALIoTDevice): String {
        if (device is ALCameraDevice) {
            return device.deviceAlias
        }

        if (device is ALKasaDevice) {
            return device.deviceName
        }

        return ""
    }

    fun getDeviceLocation2(context: Context, device: BaseALIoTDevice): String {
        return DeviceIconUtils.getDeviceLocation(context, device)
    }

    fun getDetectedStatus(context: Context, cameraDevice: BaseALIoTDevice): String {
        if (cameraDevice is ALCameraDevice && cameraDevice.isLocalOnly) {
            return context.getString(R.string.live_list_camera_state_local)
        }

        // A Kasa device counts as local only when isLocal is true and isRemote is not true, so a
        // null isRemote still counts as local.
        if (cameraDevice is ALKasaDevice
            && cameraDevice.localIoTDevice.isLocal == true
            && cameraDevice.localIoTDevice.isRemote != true
        ) {
            return context.getString(R.string.live_list_camera_state_local)
        }

        // Execution reaches the time calculation only when a camera has lastAlarmInfo or a Kasa
        // device has a CameraDeviceState with a lastActivityTimeStamp.
        if (cameraDevice !is ALCameraDevice || cameraDevice.lastAlarmInfo == null) {
            if (cameraDevice !is ALKasaDevice || cameraDevice.getLocalIoTDevice().deviceState == null) {
                return context.getString(R.string.live_list_no_detected_30_days)
            } else {
                val cameraDeviceState = cameraDevice.getLocalIoTDevice().deviceState as CameraDeviceState
                if (cameraDeviceState.lastActivityTimeStamp == null) {
                    return context.getString(R.string.live_list_no_detected_30_days)
                }
            }
        }

        val timeStampSecond = if (cameraDevice is ALCameraDevice) {
            cameraDevice.lastAlarmTime
        } else if (cameraDevice is ALKasaDevice) {
            val cameraDeviceState = cameraDevice.localIoTDevice.deviceState as CameraDeviceState
            cameraDeviceState.lastActivityTimeStamp
        } else {
            0L
        }

        // Timestamps are in seconds, so they are scaled to milliseconds before being subtracted
        // from the current time.
        val diffInMinutes = ((System.currentTimeMillis() - (timeStampSecond * 1000)) / 1000.0 / 60).toInt().coerceAtLeast(0)
        // A future timestamp is clamped to zero minutes, so it is shown in the minute branch.
        if (diffInMinutes in 0..<60) {
            // The minute count is shown plus one, so 0 to 59 minutes display as 1 to 60. For
            // example, 90 minutes reach the hour branch and show 1, and 4320 minutes reach the day
            // branch and show 3.
            return context.getString(R.string.live_list_detected_message_min, diffInMinutes + 1)
        } else if (diffInMinutes < 60 * 24) {
            return context.getString(R.string.live_list_detected_message_hour, diffInMinutes / 60)
        } else if (diffInMinutes < 60 * 24 * 7) {
            return context.getString(R.string.live_list_detected_message_day, diffInMinutes / 60 / 24)
        } else if (diffInMinutes < 60 * 24 * 31) {
            // From 7 days up to but not including 31 days, the message shows month/day in the
            // default time zone. Calendar.MONTH counts from zero, hence the +1.
            val dateStr = context.resources.getString(R.string.live_list_detected_message_date)

            val tz = TimeZone.getDefault()
            val calendar = toCalendar(timeStampSecond!!, tz)

            return String.format(
                dateStr,
                "${calendar.get(Calendar.MONTH) + 1}/${calendar.get(Calendar.DAY_OF_MONTH)}"
            )
        } else {
            return context.getString(R.string.live_list_no_detected_30_days)
        }
    }

    private fun toCalendar(timeStampSecond: Long, tz: TimeZone): Calendar {
        val cal = Calendar.getInstance()
        cal.setTimeZone(tz)
        cal.setTimeInMillis(timeStampSecond * 1000)
        return cal
    }
}
