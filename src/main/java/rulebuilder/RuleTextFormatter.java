/*
 * Static helpers that turn rule values into display text through string resources: a delay in
 * minutes, a device count, a schedule time and a repeat list.
 */
package rulebuilder;

import android.content.Context;

import com.jaltatia.hellotp.features.rules.builder.schedulepickers.model.RepeatInfo;
import com.jaltatia.smarthome.model.TpTime;
import com.midetec.iot.devices.common.Schedule;

import app.resources4.StringIds;

import java.util.List;

public class RuleTextFormatter {

    /**
     * Only values above 1 use the plural resource, so 0, 1 and negatives all take the singular
     * form.
     */
    public static String minutesDelayText(Context context, int min) {
        StringBuilder delayText = new StringBuilder();

        if (min > 1) {
            delayText.append(context.getString(StringIds.timer_rule_after_minutes, min));
        } else {
            delayText.append(context.getString(StringIds.timer_rule_after_minute, min));
        }

        return delayText.toString();
    }

    /**
     * The count goes in as text: 3 selects text_devices with "3", while 1 or 0 selects
     * text_device.
     */
    public static String devicesCountText(Context context, int count) {
        if (count > 1) {
            return context.getString(StringIds.text_devices, String.valueOf(count));
        } else {
            return context.getString(StringIds.text_device, String.valueOf(count));
        }
    }

    /**
     * Sunset and sunrise return fixed words and ignore the minutes; otherwise the minute-of-day
     * value is formatted for the locale, inserted into at_some_time and followed by a space and PM
     * when amPm is 2, AM for any other value.
     */
    public static String scheduleTimeText(Context context, Schedule schedule) {

        if (schedule.getTimeOption() == Schedule.TimeOption.SUNSET) {
            return context.getResources().getString(StringIds.event_sunset);
        } else if (schedule.getTimeOption() == Schedule.TimeOption.SUNRISE) {
            return context.getResources().getString(StringIds.event_sunrise);
        } else {

            Integer min = schedule.getMin();

            TpTime time = TpTime.fromMinutesForLocale(min, context);
            StringBuilder stringBuilder = new StringBuilder(context.getString(StringIds.at_some_time, time)).append(" ");
            stringBuilder.append(time.amPm == 2 ? context.getResources().
                    getString(StringIds.device_list_time_pm_uppercase) :
                    context.getResources().getString(StringIds.device_list_time_am_uppercase));
            return stringBuilder.toString();
        }
    }

    public static String repeatText(Context context, List repeat) {
        return RepeatInfo.getRepeatInfoFromRepetitionIntegerList(repeat).getRuleScheduleString(context.getResources());
    }
}
