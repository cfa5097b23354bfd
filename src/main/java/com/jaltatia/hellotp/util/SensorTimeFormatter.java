/*
 * Turns a sensor event's epoch-seconds timestamp into a localized sentence whose form depends on
 * how recent the event is. formatTimestamp builds calendars for the event and for the present.
 * formatRelative then picks, in order, today, yesterday, within the last week, or an explicit
 * date. Each form is filled into a string resource with the action label and the time. Date and
 * time formats come from the device settings and are captured once in the constructor.
 */
package com.jaltatia.hellotp.util;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateFormat;

import app.resources4.StringIds;

import java.text.Format;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * Util for formatting the time of a sensor event
 */
public class SensorTimeFormatter {
    Resources resources;
    Format dateFormat;
    Format timeFormat;

    /**
     * The formats reflect the locale and 12/24-hour setting at construction time; this instance
     * does not pick up later setting changes.
     */
    public SensorTimeFormatter(Context context) {
        resources = context.getResources();
        dateFormat = createDateFormat(context);
        timeFormat = createTimeFormat(context);
    }

    private String formatAtTime(String action, Calendar time) {
        return resources.getString(StringIds.sensor_action_at_time,
                action, timeFormat.format(time.getTime()));
    }

    private String formatYesterdayAtTime(String action, Calendar time) {
        return resources.getString(StringIds.sensor_action_yesterday_at_time,
                action, timeFormat.format(time.getTime()));
    }

    private String formatOnDateAtTime(String action, Calendar time) {
        return resources.getString(StringIds.sensor_action_on_date_at_time,
                action, dateFormat.format(time.getTime()), timeFormat.format(time.getTime()));
    }

    private String formatOnDayOfWeekAtTime(String action, Calendar time) {
        return resources.getString(StringIds.sensor_action_on_day_of_week_at_time,
                action, getWeekdayName(time.get(Calendar.DAY_OF_WEEK)), timeFormat.format(time.getTime()));
    }

    private Format createDateFormat(Context context) {
        return android.text.format.DateFormat.getDateFormat(context);
    }

    private Format createTimeFormat(Context context) {
        return android.text.format.DateFormat.getTimeFormat(context);
    }

    private static boolean isYesterday(Calendar now, Calendar time) {
        // Cloning leaves now untouched. add rolls across month and year boundaries, so on the
        // first day of a year, yesterday is the last day of the previous year.
        final Calendar yesterday = (Calendar) now.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);

        return isSameDay(yesterday, time);
    }

    private static boolean isSameDay(Calendar cal1, Calendar cal2) {
        final int yearNow = cal1.get(Calendar.YEAR);
        final int yearTime = cal2.get(Calendar.YEAR);
        final int dayOfYearNow = cal1.get(Calendar.DAY_OF_YEAR);
        final int dayOfYearTime = cal2.get(Calendar.DAY_OF_YEAR);

        // Comparing DAY_OF_YEAR alone would match the same day in different years, so the year
        // must match too.
        return (yearNow == yearTime && dayOfYearNow == dayOfYearTime);
    }

    private static boolean isWithinLastWeek(Calendar now, Calendar time) {
        // The cutoff is midnight six days before today. For a Wednesday at 15:00 it is the
        // previous Thursday at 00:00. Since today and yesterday are tested first, events from that
        // Thursday through Monday get the weekday form.
        final Calendar lastWeek = (Calendar) now.clone();
        lastWeek.set(Calendar.HOUR_OF_DAY, 0);
        lastWeek.set(Calendar.MINUTE, 0);
        lastWeek.set(Calendar.SECOND, 0);
        lastWeek.add(Calendar.DAY_OF_YEAR, -6);

        return time.getTimeInMillis() - lastWeek.getTimeInMillis() > 0;
    }

    private String getWeekdayName(int dayOfWeek) {
        if (resources == null) {
            return "";
        }

        // Maps Calendar day constants to localized names; any other value yields an empty string.
        switch (dayOfWeek) {
            case Calendar.MONDAY:
                return resources.getString(StringIds.weekdays_monday);
            case Calendar.TUESDAY:
                return resources.getString(StringIds.weekdays_tuesday);
            case Calendar.WEDNESDAY:
                return resources.getString(StringIds.weekdays_wednesday);
            case Calendar.THURSDAY:
                return resources.getString(StringIds.weekdays_thursday);
            case Calendar.FRIDAY:
                return resources.getString(StringIds.weekdays_friday);
            case Calendar.SATURDAY:
                return resources.getString(StringIds.weekdays_saturday);
            case Calendar.SUNDAY:
                return resources.getString(StringIds.weekdays_sunday);
            default:
                return "";
        }
    }

    private String formatRelative(String action, Calendar now, Calendar time) {
        if (isSameDay(now, time)) {
            return formatAtTime(action, time);
        }
        if (isYesterday(now, time)) {
            return formatYesterdayAtTime(action, time);
        }
        if (isWithinLastWeek(now, time)) {
            return formatOnDayOfWeekAtTime(action, time);
        }

        return formatOnDateAtTime(action, time);
    }

    /**
     * Format the timestamp with relative sensor event times depending on when the
     * sensor event was logged relative to the current time
     *
     * @param statusLabel label of the sensor action
     * @param timestampSeconds timestamp in epoch seconds
     */
    public String formatTimestamp(String statusLabel, long timestampSeconds) {
        // Without resources no format string can be read, so an empty string is returned.
        if (resources == null) {
            return "";
        }

        // Seconds are scaled to milliseconds, so 90 s becomes 90000 ms. Both calendars use the
        // default time zone, so day boundaries are local.
        final long timestampMs = TimeUnit.SECONDS.toMillis(timestampSeconds);
        final Calendar time = Calendar.getInstance();
        time.setTimeInMillis(timestampMs);

        final Calendar now = Calendar.getInstance();

        return formatRelative(statusLabel, now, time);
    }

}
