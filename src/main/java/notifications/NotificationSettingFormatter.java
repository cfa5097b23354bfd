/*
 * Turns notification settings and their schedules into text, icons and Schedule objects for
 * display. Schedule times arrive as hhmm integers and are converted to minutes of the day. They
 * are then printed through TpTime with a localized AM or PM label. Titles come from string
 * resources for four device-alert meta keys and from the setting's alias otherwise, and icons come
 * from the device context that the AppManager looks up.
 */
package notifications;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.jaltatia.hellotp.features.device.DeviceImageResolver;
import com.jaltatia.hellotp.features.rules.builder.schedulepickers.model.RepeatInfo;
import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.smarthome.model.TpTime;
import com.midetec.common.date.DayOfWeek;
import com.midetec.common.utils.Utils;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.common.Schedule;
import com.midetec.notifications.model.NotificationSetting;
import com.midetec.notifications.model.NotificationSettingSchedule;

import app.resources4.StringIds;

import java.util.Arrays;
import java.util.List;

public class NotificationSettingFormatter {

    private final AppManager appManager;
    private final DeviceImageResolver imageResolver;
    private final Context context;

    public NotificationSettingFormatter(AppManager appManager, DeviceImageResolver imageResolver, Context context) {
        this.appManager = appManager;
        this.imageResolver = imageResolver;
        this.context = context;
    }

    /**
     * Appends the TpTime's string form, then the uppercase PM label when amPm is 2, or the AM
     * label for any other value.
     */
    private String formatTime(Integer time) {
        StringBuilder sb = new StringBuilder();
        TpTime tpTime = TpTime.fromMinutes(time);
        String prefix = tpTime.amPm == 2
                ? context.getResources().getString(StringIds.device_list_time_pm_uppercase)
                : context.getResources().getString(StringIds.device_list_time_am_uppercase);
        return sb.append(tpTime).append(prefix).toString();
    }

    private String formatTimeRange(Integer startTime, Integer endTime) {
        return formatTime(startTime) + " - " + formatTime(endTime);
    }

    private String formatTimeRangeFromHhmm(Integer startTimeHhmm, Integer endTimeHhmm) {
        // Converts hhmm to minutes since midnight: for 1730, 1730 % 100 = 30 and (1730 - 30) / 100
        // * 60 = 1020, giving 1050. The same formula is repeated in toSchedules.
        Integer startTimeMin = (startTimeHhmm % 100) + ((startTimeHhmm - startTimeHhmm % 100) / 100 * 60);
        Integer endTimeMin = (endTimeHhmm % 100) + ((endTimeHhmm - endTimeHhmm % 100) / 100 * 60);
        return formatTimeRange(startTimeMin, endTimeMin);
    }

    /**
     * True only for a non-empty meta key that equals, ignoring case, one of the four alert keys;
     * getSettingTitle relies on this to pick its title.
     */
    private boolean isDeviceAlert(NotificationSetting setting) {
        return setting.getMeta() != null && !TextUtils.isEmpty(setting.getMeta().getKey()) && (
                setting.getMeta().getKey().equalsIgnoreCase("key.low-battery")
                        || setting.getMeta().getKey().equalsIgnoreCase("key.tampered")
                        || setting.getMeta().getKey().equalsIgnoreCase("key.device-offline")
                        || setting.getMeta().getKey().equalsIgnoreCase("key.firmware-updates"));
    }

    /**
     * Returns a two-element array with start first and end second, both sharing one weekday list
     * and the TIME option. A null start or end counts as 0, so it becomes minute 0.
     */
    public Schedule[] toSchedules(NotificationSettingSchedule notificationSchedule) {

        List<DayOfWeek> daysOfWeek = notificationSchedule.getDayOfWeeks();
        int startHhmm = Utils.get(notificationSchedule.getStart(), 0);
        int endHhmm = Utils.get(notificationSchedule.getEnd(), 0);

        Schedule startSchedule = new Schedule();
        int startTSM = startHhmm % 100 + ((startHhmm - startHhmm % 100) / 100 * 60);
        startSchedule.setMin(startTSM);

        Schedule endSchedule = new Schedule();
        int endTSM = endHhmm % 100 + ((endHhmm - endHhmm % 100) / 100 * 60);
        endSchedule.setMin(endTSM);

        // Holds one slot per weekday, filled with 0 so unset days read 0 rather than null. A day
        // with id n sets slot n - 1, so ids must run from 1 to 7, and a repeated day just sets its
        // slot again.
        Integer[] dayOfWeekBitMask = new Integer[7];
        java.util.Arrays.fill(dayOfWeekBitMask, 0);
        for (DayOfWeek dayOfWeek : daysOfWeek) {
            dayOfWeekBitMask[dayOfWeek.getId() - 1] = 1;
        }
        // Arrays.asList wraps the array, so both schedules hold the very same list object.
        List<Integer> wday = Arrays.asList(dayOfWeekBitMask);
        startSchedule.setWday(wday);
        endSchedule.setWday(wday);

        startSchedule.setTimeOption(Schedule.TimeOption.TIME);
        endSchedule.setTimeOption(Schedule.TimeOption.TIME);

        return new Schedule[]{startSchedule, endSchedule};
    }

    public String formatScheduleRange(Schedule startSchedule, Schedule endSchedule) {
        // If either schedule is missing, the result is an empty string rather than half a range.
        if (startSchedule == null || endSchedule == null) return "";
        return formatTimeRange(startSchedule.getMin(), endSchedule.getMin());
    }

    /**
     * Returns null when the setting has no device, or when the lookup of its first device id finds
     * no context. With a device but no ids, the icon is resolved for a freshly created, empty
     * context.
     */
    public Drawable getDeviceIcon(NotificationSetting notificationSetting) {
        if (notificationSetting.getDevice() != null) {
            String deviceId = null;
            DeviceContextImpl deviceContext = new DeviceContextImpl();
            if (notificationSetting.getDevice().getDeviceIds() != null && !notificationSetting.getDevice().getDeviceIds().isEmpty()) {
                deviceId = notificationSetting.getDevice().getDeviceIds().get(0);
                deviceContext = (DeviceContextImpl) appManager.findDeviceContext(deviceId);
            }

            if (deviceContext != null) {
                return imageResolver.getIcon(deviceContext);
            }
        }

        return null;
    }

    public String getScheduleDescription(NotificationSetting notificationSetting) {
        StringBuilder descSb = new StringBuilder();
        // Only the first schedule is read. A missing, empty or not-enabled schedule is described
        // with the always string, and a null enabled flag counts as false.
        if (notificationSetting.getSchedule() == null || notificationSetting.getSchedule().isEmpty() || !Utils.get(notificationSetting.getSchedule().get(0).getEnabled(), false)) {
            descSb.append(context.getString(StringIds.notification_always));
        } else {
            NotificationSettingSchedule notificationSchedule = notificationSetting.getSchedule().get(0);

            // Produces start - end, then a comma and the repeat text; for example, start 900 and
            // end 1730 become 540 and 1050 minutes before formatting.
            descSb.append(formatTimeRangeFromHhmm(Utils.get(notificationSchedule.getStart(), 0), Utils.get(notificationSchedule.getEnd(), 0)))
                    .append(", ")
                    .append(RepeatInfo.getRepeatInfoFromArrayList(notificationSchedule.getDayOfWeeks()).getRuleScheduleString(context.getResources()));
        }
        return descSb.toString();
    }

    public String getSettingTitle(NotificationSetting notificationSetting) {
        if (isDeviceAlert(notificationSetting)) {
            if (notificationSetting.getMeta().getKey().equalsIgnoreCase("key.low-battery")) {
                return context.getString(StringIds.notification_setting_low_battery);
            } else if (notificationSetting.getMeta().getKey().equalsIgnoreCase("key.tampered")) {
                return context.getString(StringIds.notification_setting_tamper);
            } else if (notificationSetting.getMeta().getKey().equalsIgnoreCase("key.device-offline")) {
                return context.getString(StringIds.notification_setting_device_offline);
            } else {
                // Reached only for the firmware update key, because isDeviceAlert admits just four
                // keys and the other three are tested above.
                return context.getString(StringIds.notification_setting_firmware_update);
            }
        } else {
            // Non-alert settings show their meta alias, or an empty string when meta or alias is
            // missing or empty.
            if (notificationSetting != null && notificationSetting.getMeta() != null && !TextUtils.isEmpty(notificationSetting.getMeta().getAlias())) {
                return notificationSetting.getMeta().getAlias();
            } else {
                return "";
            }
        }
    }
}
