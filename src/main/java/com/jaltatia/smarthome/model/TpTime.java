/*
 * Converts minutes since midnight into hour, minute and AM/PM fields and formats them as clock
 * text for the device's 12- or 24-hour setting; it also formats second counts and timestamps for
 * display. amPm uses 1 for AM and 2 for PM. The fromMinutes factories store hours as 1–12 (or 0–12
 * in 24-hour mode) together with that flag. The to*String methods turn them back into 0–23 hours
 * when the device uses 24-hour time.
 */
package com.jaltatia.smarthome.model;

import android.content.Context;
import android.text.format.DateFormat;

import app.resources4.StringIds;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TpTime {

    public int hour;
    public int minute;
    public int amPm;
    /**
     * The minute count passed to the factory, kept unchanged while hour and amPm are adjusted.
     */
    private long mins;

    public TpTime() {
    }

    public static TpTime fromMinutes(long minutes) {
        // For example 780 gives minute 0 and hour 13, then amPm 2 and hour 1 (1:00 PM); 30 gives
        // hour 0, shown as 12 with AM.
        TpTime time = new TpTime();
        time.minute = (int) (minutes % 60);
        time.hour = (int) (minutes / 60);

        time.amPm = 1;  // Assume AM first
        if (time.hour > 11) {
            time.amPm = 2;      // PM if later than 11:59
        }

        if (time.hour == 0) {
            time.hour = 12;    // Before 01:00 is 12:00 AM
        }

        if (time.hour > 12) {
            time.hour -= 12;   // Shift pm's into 1-12 range
        }

        time.mins = minutes;
        return time;
    }

    public static String formatDuration(String duration, Context context) {
        String dur = duration;
        boolean isInteger = false;
        int intDur = 0;

        // duration is a count of seconds as text; non-numeric text is returned unchanged, and so
        // is null, because its trim throws inside the try.
        try {
            intDur = Integer.parseInt(duration.trim());
            isInteger = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!isInteger) {
            return duration;
        }

        // Worked values: 45 gives "< 1" minute, 150 gives 2 minutes, 3725 gives 1 hour 2 minutes,
        // 87000 gives 1 day 10 minutes and 93600 gives 1 day 2 hours. Negative counts also fall
        // into this first branch.
        if (intDur < 60) {
            return "< 1 " + context.getString(StringIds.re_client_list_time_unit_min);
        } else if (intDur < 3600 && intDur >= 60) {
            //less than Hr, more than min
            dur = intDur / 60 + " " + context.getString(StringIds.re_client_list_time_unit_min);
            return dur;
        } else if (intDur < 86400 && intDur >= 3600) {
            //less than Day, more than Hr
            dur = intDur / 3600 + " " + context.getString(StringIds.re_client_list_time_unit_hr)
                    + " " + intDur % 3600 / 60 + " " + context.getString(StringIds.re_client_list_time_unit_min);
            return dur;

        } else if (intDur < 90000 && intDur >= 86400) {
            //less than Day+1Hr, more than Day
            dur = intDur / 86400 + " " + context.getString(StringIds.re_client_list_time_unit_day)
                    + " " + intDur % 86400 / 60 + " " + context.getString(StringIds.re_client_list_time_unit_min);
            return dur;
        } else if (intDur >= 90000){
            //more than Day+1Hr
            dur = intDur / 86400 + " " + context.getString(StringIds.re_client_list_time_unit_day)
                    + " " + intDur % 86400 / 3600 + " " + context.getString(StringIds.re_client_list_time_unit_hr);
            return dur;
        }
        return  "< 1 " + context.getString(StringIds.re_client_list_time_unit_min);
    }

    public static TpTime fromMinutesForLocale(long minutes, Context context) {
        TpTime time = new TpTime();
        time.minute = (int) (minutes % 60);
        time.hour = (int) (minutes / 60);

        time.amPm = 1;  // Assume AM first

        // In 24-hour mode hour 0 is kept as 0 rather than 12, while afternoon hours are still
        // shifted to 1–12 with amPm 2, so toClockString can rebuild the 0–23 hour.
        if(!DateFormat.is24HourFormat(context)){
            if (time.hour > 11) {
                time.amPm = 2;      // PM if later than 11:59
            }

            if (time.hour == 0) {
                time.hour = 12;    // Before 01:00 is 12:00 AM
            }

            if (time.hour > 12) {
                time.hour -= 12;   // Shift pm's into 1-12 range
            }
        }else {
            if (time.hour > 11) {
                time.amPm = 2;      // PM if later than 11:59
            }
            if (time.hour > 12) {
                time.hour -= 12;   // Shift pm's into 1-12 range
            }
        }

        time.mins = minutes;
        return time;
    }

    public static Date toDate(long seconds) {
        // Converts Unix seconds to the millisecond value Date expects.
        return new Date(seconds * 1000);
    }

    public static String formatDateTime(Date date, Context context) {
        java.text.DateFormat dateFormat = DateFormat.getDateFormat(context);
        java.text.DateFormat timeFormat = DateFormat.getTimeFormat(context);

        // Joins the locale's date and time patterns with two spaces; the casts require both
        // formats returned by DateFormat to be SimpleDateFormat.
        String dateString = ((SimpleDateFormat)dateFormat).toLocalizedPattern() + "  " + ((SimpleDateFormat)timeFormat).toLocalizedPattern();

        SimpleDateFormat myFormat = new SimpleDateFormat(dateString);
        return myFormat.format(date);
    }

    /**
     * 因为编辑界面小时从1到12，把小时根据amPm修正到从0到23
     */
    public String toOclockString(Context context) {
        // The 24-hour branch rewrites the hour field in place, so afterwards the object holds a
        // 0–23 hour.
        if (DateFormat.is24HourFormat(context)) {
            if (amPm == 2 && hour < 12)
                hour += 12;
            if (amPm == 1 && hour == 12)
                hour = 0;
            return String.format("%s %s", context.getString(StringIds.common_oclock, hour), context.getString(StringIds.time_minutes, minute));
        } else {
            // The marker argument already begins with a space, so it lands two spaces after the
            // minutes text.
            return String.format("%s %s %s", context.getString(StringIds.common_oclock, hour), context.getString(StringIds.time_minutes, minute), amPm == 1 ? " am" : " pm");
        }
    }

    public String toClockString(Context context) {
        // Same in-place conversion as toOclockString, e.g. hour 1 with amPm 2 becomes 13 and
        // prints "13:00", while hour 12 with amPm 1 and minute 0 prints "00:00".
        if (DateFormat.is24HourFormat(context)) {
            if (amPm == 2 && hour < 12)
                hour += 12;
            if (amPm == 1 && hour == 12)
                hour = 0;
            return String.format("%02d:%02d", hour, minute);
        } else {
            String time = String.format("%02d:%02d", hour, minute);
            return time + (amPm == 1 ? " am" : " pm");
        }
    }

    public long getMins() {
        return mins;
    }

    @Override
    public String toString() {
        return String.format("%01d:%02d", hour, minute);
    }
}
