/*
 * Turns sensor trigger log entries and device state into display text and checks: localized event
 * titles, rotation direction and degrees, and event times formatted in the device's region time
 * zone. All methods are static and keep no state. matchesWaterLeak first passes through
 * isSupportedDevice and isSupportedModel before it reads the local sub-device's water leak status.
 */
package app.devicedisplay;

import android.content.Context;
import android.text.TextUtils;

import app.device.types.DeviceTypeMatchersKt;
import app.clock.DateFormatterKt;
import app.resources4.StringIds;

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils;
import com.jaltatia.libbaseui.base.utils.TimeZoneUtils;
import com.jaltatia.libbaseui.base.utils.DateTimeUtils;
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice;
import com.jaltatia.libtapoiotnetwork.enumerate.EnumWaterLeakStatus;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.common.TriggerLog;

import java.util.Date;
import java.util.TimeZone;

public class TriggerLogFormatter {

    /**
     * A null model is unsupported; otherwise the decision rests only on the model string it
     * reports.
     */
    public static boolean isSupportedDevice(BaseALIoTDevice model) {
        if (model == null) {
            return false;
        }
        return isSupportedModel(model.getDeviceModel());
    }

    /**
     * Returns an empty string for a null context or event. Any event string not listed, including
     * "rotation", gets the same title as "motion", so rotation text must come from
     * getRotationText.
     */
    public static String getEventTitle(Context context, String event) {
        if (context == null || event == null) {
            return "";
        }
        if ("motion".equals(event)) {
            return context.getString(StringIds.home_log_triggered_title);
        } else if ("open".equals(event)) {
            return context.getString(StringIds.event_log_opened);
        } else if ("close".equals(event)) {
            return context.getString(StringIds.closed);
        } else if ("singleClick".equals(event)) {
            return context.getString(StringIds.smart_trigger_single_tap);
        } else if ("doubleClick".equals(event)) {
            return context.getString(StringIds.smart_trigger_double_tap);
        } else if ("keepOpen".equals(event)) {
            // The keep-open title is a format string, and 1 is passed as its only argument.
            return context.getString(StringIds.home_trigger_log_keep_open_title, 1);
        } else if ("waterLeak".equals(event)) {
            return context.getString(StringIds.water_leak);
        } else if ("waterDry".equals(event)) {
            return context.getString(StringIds.water_leak_solved);
        } else if ("lowBattery".equals(event)) {
            return context.getString(StringIds.switch_low_battery);
        } else {
            return context.getString(StringIds.home_log_triggered_title);

        }
    }

    public static boolean isSupportedModel(String deviceModel) {
        return DeviceTypeMatchersKt.isFamilyAliasB(deviceModel);
    }

    /**
     * The log itself must not be null, but a null event just yields false because the literal is
     * the receiver of equals.
     */
    public static boolean isRotationLog(TriggerLog triggerLog) {
        if ("rotation".equals(triggerLog.getEvent())) {
            return true;
        }
        return false;
    }


    /**
     * Parses the string form of the "rotate_deg" param, so a stored Integer 90 or String "90" both
     * give 90.0. A missing map or key becomes the text "null", whose parse fails; the stack trace
     * is printed and 0 is returned, as for any unparsable value.
     */
    public static double getRotationDegrees(TriggerLog triggerLog) {
        Object rotate_deg = null;
        if (triggerLog.getParams() != null) {
            rotate_deg = triggerLog.getParams().get("rotate_deg");
        }
        double deg = 0;
        try {
            deg = Double.parseDouble(String.valueOf(rotate_deg));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deg;
    }

    //eg:  positive presents clockwise, negative presents anticlockwise
    public static String getRotationText(Context context, double degrees) {
        // Only a negative value reads as anticlockwise; 0 falls through to clockwise.
        if (degrees < 0) {
            return context.getString(StringIds.smart_trigger_rotate_anticlockwise);
        }
        return context.getString(StringIds.smart_trigger_rotate_clockwise);
    }

    /**
     * Takes time as seconds since the epoch. A null device, time or context yields an empty
     * string.
     */
    public static String formatTime(Context context, BaseALIoTDevice device, Long time) {
        if (device == null || time == null) {
            return "";
        }
        if (context == null) {
            return "";
        }
        // The zone comes from the device region, so both "today" and the printed clock time follow
        // the device's location rather than the phone's.
        TimeZone timeZone = TimeZoneUtils.fromRegion(device.getDeviceRegion());
        Date timeDate = new Date(time * 1000L);
        Date todayDate = new Date();
        // Same-day times show only the clock, e.g. "14:05" in 24-hour mode or "2:05 PM" otherwise.
        // Any other day gains a month/day prefix such as "03/07 14:05".
        if (DateTimeUtils.isSameDayInZone(timeDate, todayDate, timeZone)) {
            String timeFF = TimeFormatUtils.is24HourFormat(context) ? "H:mm" : "h:mm a";
            return DateFormatterKt.formatDateInZone(timeDate, timeFF, timeZone);
        }
        String timeFF = TimeFormatUtils.is24HourFormat(context) ? "MM/dd H:mm" : "MM/dd h:mm a";
        return DateFormatterKt.formatDateInZone(timeDate, timeFF, timeZone);
    }

    /**
     * Behaves like formatTime, except that a zero timestamp also returns an empty string instead
     * of being printed as the epoch.
     */
    public static String formatTimeIfNonZero(Context context, BaseALIoTDevice device, Long time) {
        if (device == null || time == null || time == 0) {
            return "";
        }

        if (context == null) {
            return "";
        }
        TimeZone timeZone = TimeZoneUtils.fromRegion(device.getDeviceRegion());
        Date timeDate = new Date(time * 1000L);
        Date todayDate = new Date();
        if (DateTimeUtils.isSameDayInZone(timeDate, todayDate, timeZone)) {
            String timeFF = TimeFormatUtils.is24HourFormat(context) ? "H:mm" : "h:mm a";
            return DateFormatterKt.formatDateInZone(timeDate, timeFF, timeZone);
        }
        String timeFF = TimeFormatUtils.is24HourFormat(context) ? "MM/dd H:mm" : "MM/dd h:mm a";
        return DateFormatterKt.formatDateInZone(timeDate, timeFF, timeZone);
    }

    /**
     * Unsupported devices return false before the cast, so the local device is treated as an
     * IoTSubDevice only for supported models. status must be non-null; TextUtils.equals compares
     * its value with the reported status string and treats two nulls as equal.
     */
    public static boolean matchesWaterLeak(BaseALIoTDevice model, EnumWaterLeakStatus status) {
        if (!isSupportedDevice(model)) {
            return false;
        }
        return TextUtils.equals(status.getValue(), ((IoTSubDevice) model.getLocalIoTDevice()).getWaterLeakStatus());
    }
}
