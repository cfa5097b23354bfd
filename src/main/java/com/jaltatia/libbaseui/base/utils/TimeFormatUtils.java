/*
 * Static helpers that turn epoch times, minute-of-day values, durations and signed minute offsets
 * into display strings, and parse yyyy-MM-dd strings back into times or shifted dates. Clock times
 * flow from formatMinutesOfDay into formatHourMinute. That method chooses 24-hour or 12-hour
 * output from the device setting, and reads the system time pattern to decide where the AM/PM
 * marker goes. One shared Calendar, sCal, is reused by formatDateAndTime and both minute-of-day
 * getters. They reach it through getSyncedCalendar, which re-applies the default time zone before
 * each use. Each call then sets the time and reads fields on that same instance.
 */
package com.jaltatia.libbaseui.base.utils;

import android.content.Context;
import android.text.TextUtils;

import com.jaltatia.iot.cloud.enumerate.RuleTimeType;
import com.jaltatia.libbaseui.base.widget.PickerOptions;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import app.resources.StringIds;

/**
 * Tool class for format time.
 */
public class TimeFormatUtils {

    /**
     * Created once at class load, so its zone can fall behind the default; every access goes
     * through getSyncedCalendar.
     */
    private static Calendar sCal = Calendar.getInstance();

    /**
     * Parses the date as midnight in the named zone and returns epoch milliseconds, or -1 when the
     * text does not match yyyy-MM-dd. TimeZone.getTimeZone falls back to GMT for an unknown ID.
     */
    public static long parseDateToMillis(String date, String timeZone) {
        DateFormat format;
        format = new SimpleDateFormat("yyyy-MM-dd");
        format.setTimeZone(TimeZone.getTimeZone(timeZone));
        try {
            return format.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static String formatMinutesOfDay(Context context, int minutes) {
        // Values of a day or more wrap around: 1500 becomes 60, which gives hour 1, minute 0.
        minutes %= 1440;
        return formatHourMinute(context, minutes / 60, minutes % 60);
    }

    private static String formatHourMinute(Context context, int hourOfDay, int minute) {
        String formattedMinute;
        // The 24-hour branch writes a separate leading "0" for single digits, so hour 7, minute 5
        // gives "07:05".
        if (is24HourFormat(context)) {
            Formatter formatter = new Formatter();
            if (hourOfDay < 10) {
                formatter.format("%d", 0);
            }
            formatter.format("%d%s", hourOfDay, ":");
            if (minute < 10) {
                formatter.format("%d", 0);
            }
            formatter.format("%d", minute);
            formattedMinute = formatter.toString();
            formatter.close();
            return formattedMinute;
        }

        Formatter formatter = new Formatter();
        // Maps hours 0 and 12 to 12 and the rest to hour % 12: hour 13 gives 1, hour 0 gives 12.
        // The hour is never zero-padded in 12-hour output; only minutes are.
        int hour12 = hourOfDay % 12 == 0 ? 12 : hourOfDay % 12;
        String timePattern = getTimePattern(context);
        String space = "";
        // Any space in the system pattern makes one space separate the time from the marker.
        if (timePattern != null && timePattern.contains(" ")) {
            space = " ";
        }
        // The marker goes first when the system pattern begins with 'a' or 'A'. Index 0 of
        // getAmPmStrings2 is used for hours 0 to 11 and index 1 for 12 to 23.
        if (startsWithAmPm(timePattern)) {
            if (hourOfDay >= 0 && hourOfDay < 12) {
                formatter.format("%s", PickerOptions.getAmPmStrings2()[0]);
            } else {
                formatter.format("%s", PickerOptions.getAmPmStrings2()[1]);
            }
            formatter.format("%s%d%s", space, hour12, ":");
            if (minute < 10) {
                formatter.format("%d", 0);
            }
            formatter.format("%d", minute);
            formattedMinute = formatter.toString();
            formatter.close();
        } else {
            // The marker goes after the time: hour 13, minute 5 with a spaced pattern gives "1:05
            // " followed by the index 1 string.
            formatter.format("%d%s", hour12, ":");
            if (minute < 10) {
                formatter.format("%d", 0);
            }
            formatter.format("%d%s", minute, space);
            if (hourOfDay >= 0 && hourOfDay < 12) {
                formatter.format("%s", PickerOptions.getAmPmStrings2()[0]);
            } else {
                formatter.format("%s", PickerOptions.getAmPmStrings2()[1]);
            }
            formattedMinute = formatter.toString();
            formatter.close();
        }
        return formattedMinute;
    }

    public static String getTimePattern(Context context) {
        // Reads the locale and user dependent time format and relies on Android returning a
        // SimpleDateFormat, so that toPattern can be called on it.
        return ((SimpleDateFormat) android.text.format.DateFormat.getTimeFormat(context)).toPattern();
    }

    public static String formatRuleTime(Context context, int minuteOfDay, RuleTimeType timeType) {
        // Sunrise and sunset rules show a localized label and ignore minuteOfDay; every other type
        // shows minuteOfDay as a clock time.
        if (timeType == RuleTimeType.SUNRISE) {
            return context.getResources().getString(StringIds.sunrise);
        } else if (timeType == RuleTimeType.SUNSET) {
            return context.getResources().getString(StringIds.sunset);
        }
        return formatMinutesOfDay(context, minuteOfDay);
    }

    public static String formatDuration(Context context, int duration) {
        // The sign is dropped, so -90 and 90 both give hours 1 and minutes 30. A singular or
        // plural string is picked per field, and zero gives the plural minutes string with 0.
        int posDur = Math.abs(duration);
        int hours = posDur / 60;
        int minutes = posDur % 60;

        if (hours == 0) {
            return context.getString(minutes == 1 ? StringIds.time_minute : StringIds.time_minutes, minutes);
        }

        if (minutes == 0) {
            return context.getString(hours == 1 ? StringIds.common_hour : StringIds.common_hours, hours);
        }

        String minuteStr = context.getString(minutes == 1 ? StringIds.time_minute : StringIds.time_minutes, minutes);
        String hourStr = context.getString(hours == 1 ? StringIds.common_hour : StringIds.common_hours, hours);
        // Both parts are joined with a space: 90 gives the hour string for 1, a space, then the
        // minutes string for 30.
        return String.format(Locale.getDefault(), "%s %s", hourStr, minuteStr);
    }

    /**
     * 重新获取Calendar，同步时区
     * 因为当前类中的Calendar对象为单例，只会在加载类时初始化一次，
     * 并且静态方法也使用到这个Calendar，因此当时区在运行过程中发生变化，这个Calendar的时区可能不是当前时区
     */
    private static Calendar getSyncedCalendar() {
        TimeZone currentTimeZone = sCal.getTimeZone();
        TimeZone defaultTimeZone = TimeZone.getDefault();
        // IDs are compared rather than objects, and the zone is set only when the default has
        // changed. The same shared instance is always returned.
        if (defaultTimeZone != null && !TextUtils.equals(currentTimeZone.getID(), defaultTimeZone.getID())) {
            sCal.setTimeZone(defaultTimeZone);
        }
        return sCal;
    }

    public static String formatSecondsAsMinutes(int seconds) {
        StringBuilder builder = new StringBuilder();
        // Whole hours are discarded: 3725 seconds gives 125 % 60 style values of min 2 and sec 5,
        // so "02:05".
        int min = seconds % 3600 / 60;
        if (min < 10) {
            builder.append("0");
        }
        builder.append(min);
        builder.append(":");
        int sec = seconds % 60;
        if (sec < 10) {
            builder.append("0");
        }
        builder.append(sec);
        return builder.toString();
    }

    // 00:00:00
    public static String formatSecondsAsHms(int seconds) {
        Formatter formatter = new Formatter();

        // Hours are not wrapped at 24 and are padded only up to two digits: 3725 gives "01:02:05"
        // and 90000 gives "25:00:00".
        int hours = seconds / 3600;
        if (hours < 10) {
            formatter.format("%d", 0);
        }
        formatter.format("%d%s", hours, ":");

        int minute = seconds % 3600 / 60;
        if (minute < 10) {
            formatter.format("%d", 0);
        }
        formatter.format("%d%s", minute, ":");


        int second = seconds % 60;
        if (second < 10) {
            formatter.format("%d", 0);
        }
        formatter.format("%d", second);

        String result = formatter.toString();
        formatter.close();
        return result;
    }

    public static String formatDateTime(long timeInMS, String timeZone) {
        DateFormat format;
        // Uses the named zone with 24-hour HH fields.
        format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone(timeZone));
        return format.format(new Date(timeInMS));
    }

    public static String formatDate(long timeInMS) {
        DateFormat format;
        // Uses the default zone and locale.
        format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(new Date(timeInMS));
    }

    public static String formatMonthDayWeekday(long timeInSecond) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM.dd  EEEE", Locale.getDefault());
        // The input is epoch seconds, scaled to milliseconds. Two spaces precede the full weekday
        // name in the device locale.
        return dateFormat.format(new Date(timeInSecond * 1000L));
    }

    // 这个方法主要用于给指定的日期，加上addDays的时间量，然后返回一个结果
    public static String addDaysToDate(String date, int addDays) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            // Parsing and formatting both use the default zone. Calendar.add rolls over month and
            // year ends, so adding 1 to the last day of a month yields the first of the next. A
            // parse failure returns an empty string.
            Date d = simpleDateFormat.parse(date);
            Objects.requireNonNull(d);
            calendar.setTime(d);
            // 天数增加addDays
            calendar.add(Calendar.DATE, addDays);
            String nowDate = simpleDateFormat.format(calendar.getTime());
            return nowDate;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static long removeDefaultZoneOffset(long timeInMS) {
        // Only the raw offset is subtracted and daylight saving is ignored: at UTC+8 this removes
        // 28800000 ms.
        return timeInMS - TimeZone.getDefault().getRawOffset();
    }

    public static String formatDateAndTime(Context context, long timeInMS) {
        Date date = new Date(timeInMS);
        Calendar calendar = getSyncedCalendar();
        calendar.setTime(date);
        SimpleDateFormat simpleDateFormat;
        // The year is compared with the current year. Dates in the current year omit it, giving
        // "MM/dd " and then the clock time. The trailing space in each pattern separates date from
        // time.
        if (calendar.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
            simpleDateFormat = new SimpleDateFormat("MM/dd ", Locale.getDefault());
        } else {
            simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd ", Locale.getDefault());
        }
        // Minute of day is read in the default zone, then formatted with the device 12/24-hour
        // setting.
        int minuterOfDat = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
        return simpleDateFormat.format(date) + formatMinutesOfDay(context, minuterOfDat);
    }

    public static long secondsOfDayToMillis(int secondsOfDay, String timezone) {
        TimeZone tz = TimeZoneUtils.getTimeZone(timezone);
        // Raw offset in seconds. Daylight saving is not included, so the shift is the same all
        // year.
        int offset = (int) (tz.getRawOffset() / 1000);
        // 使用当天的时间戳候，其数值肯定比946656000大
        if (secondsOfDay > 946656000) {
            return secondsOfDay * 1000L;
        }
        // The input is treated as seconds after midnight without the zone offset, then shifted
        // into the zone. With an offset of 28800, 3600 becomes 32400, which is 09:00 local.
        secondsOfDay += offset;
        // A single 86400 correction in either direction brings the sum back into one day: 82800 +
        // 28800 = 111600, which becomes 25200, or 07:00.
        if (secondsOfDay >= 86400) {
            secondsOfDay -= 86400;
        } else if (secondsOfDay < 0) {
            secondsOfDay += 86400;
        }
        secondsOfDay = secondsOfDay % 86400;
        // The shifted time is placed on today's date in the zone, using the calendar's current
        // day.
        Calendar cal = Calendar.getInstance(tz);
        cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH));
        cal.set(Calendar.HOUR_OF_DAY, secondsOfDay / 3600);
        cal.set(Calendar.MINUTE, secondsOfDay % 3600 / 60);
        cal.set(Calendar.SECOND, secondsOfDay % 60);
        // Clearing milliseconds keeps the result on a whole second.
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    public static int getMinuteOfDayFromSeconds(long timeInSecond) {
        // Seconds are scaled to milliseconds and read in the default zone, giving 0 to 1439. Every
        // getSyncedCalendar call here returns the same instance, so the set and both reads share
        // state.
        getSyncedCalendar().setTime(new Date(timeInSecond * 1000L));
        return getSyncedCalendar().get(Calendar.HOUR_OF_DAY) * 60 + getSyncedCalendar().get(Calendar.MINUTE);
    }

    public static int getMinuteOfDayFromMillis(long timeInMS) {
        getSyncedCalendar().setTime(new Date(timeInMS));
        return getSyncedCalendar().get(Calendar.HOUR_OF_DAY) * 60 + getSyncedCalendar().get(Calendar.MINUTE);
    }

    /**
     * 将分钟时间转换成带有空格的时间格式
     */
    public static String formatOffsetSpaced(Context context, int offset) {
        // Zero shows the no-offset label. The sign, number and unit are separated by spaces: -75
        // gives "- 1 ", the singular hour unit, " 15 " and the minute unit.
        if (offset == 0) {
            return context.getString(StringIds.no_offset);
        }
        String sign;
        if (offset < 0) {
            sign = "-";
        } else {
            sign = "+";
        }
        int posOff = Math.abs(offset);
        int hours = posOff / 60;
        int minutes = posOff % 60;
        if (hours == 0) {
            return sign + " " + minutes + " " + context.getString(StringIds.plug_time_unit_min);
        }

        if (minutes == 0) {
            return (sign + " " + hours + " " + context.getString(hours == 1 ? StringIds.common_hr : StringIds.plug_time_unit_hrs));
        }

        return (sign + " " + hours + " " + context.getString(hours == 1 ? StringIds.common_hr : StringIds.plug_time_unit_hrs) + " " + minutes + " " + context.getString(StringIds.plug_time_unit_min));
    }

    /**
     * 将分钟数转成字符串，可以返回以小时、分钟、小时+分钟的格式输出
     */
    public static String formatOffset(Context context, int offset) {
        if (offset == 0) {
            return context.getString(StringIds.no_offset);
        }
        String sign;
        if (offset < 0) {
            sign = "-";
        } else {
            sign = "+";
        }
        int posOff = Math.abs(offset);
        int hours = posOff / 60;
        int minutes = posOff % 60;
        // Nothing is spaced and the plural hours unit is always used: 120 gives "+2" followed by
        // the hours unit.
        if (hours == 0) {
            return sign + minutes + context.getString(StringIds.plug_time_unit_min);
        }

        if (minutes == 0) {
            return sign + hours + context.getString(StringIds.plug_time_unit_hrs);
        }

        return sign + hours + context.getString(StringIds.plug_time_unit_hrs) + minutes + context.getString(StringIds.plug_time_unit_min);
    }

    /**
     * 将分钟转成字符串，偏移为0时返回空字符串
     */
    public static String formatOffsetOrEmpty(Context context, int offset) {
        // Zero yields an empty string instead of a label; every other value is built the same
        // spaced way as formatOffsetSpaced.
        if (offset == 0) {
            return "";
        }
        String sign;
        if (offset < 0) {
            sign = "-";
        } else {
            sign = "+";
        }
        int posOff = Math.abs(offset);
        int hours = posOff / 60;
        int minutes = posOff % 60;
        if (hours == 0) {
            return sign + " " + minutes + " " + context.getString(StringIds.plug_time_unit_min);
        }

        if (minutes == 0) {
            return (sign + " " + hours + " " + context.getString(hours == 1 ? StringIds.common_hr : StringIds.plug_time_unit_hrs));
        }

        return (sign + " " + hours + " " + context.getString(hours == 1 ? StringIds.common_hr : StringIds.plug_time_unit_hrs) + " " + minutes + " " + context.getString(StringIds.plug_time_unit_min));
    }

    /**
     * 数值与单位之间没有空格
     */
    public static String formatOffsetCompact(Context context, int offset) {
        if (offset == 0) {
            return context.getString(StringIds.no_offset);
        }
        String sign;
        if (offset < 0) {
            sign = "-";
        } else {
            sign = "+";
        }
        int posOff = Math.abs(offset);
        int hours = posOff / 60;
        int minutes = posOff % 60;
        // Numbers are joined directly to their units, with one space only between the hour and
        // minute parts: 90 gives "+1", the singular hour unit, " 30" and the minute unit.
        if (hours == 0) {
            return sign + minutes + context.getString(StringIds.plug_time_unit_min);
        }

        if (minutes == 0) {
            return (sign + hours + context.getString(hours == 1 ? StringIds.common_hr : StringIds.plug_time_unit_hrs));
        }

        return (sign + hours + context.getString(hours == 1 ? StringIds.common_hr : StringIds.plug_time_unit_hrs) + " " + minutes + context.getString(StringIds.plug_time_unit_min));
    }

    public static boolean is24HourFormat(Context context) {
        // Follows the system 12/24-hour setting, not the locale pattern.
        return android.text.format.DateFormat.is24HourFormat(context);
    }

    public static boolean usesAmPmPattern(Context context) {
        String pattern = ((SimpleDateFormat) android.text.format.DateFormat.getTimeFormat(context)).toPattern();
        // True only when the marker is the first pattern character; a pattern ending in the marker
        // returns false.
        if (pattern.indexOf('a') != 0 && pattern.indexOf('A') != 0) return false;
        return true;
    }

    public static boolean startsWithAmPm(String pattern) {
        // A null pattern counts as not starting with the marker.
        if (pattern == null || pattern.indexOf('a') != 0 && pattern.indexOf('A') != 0) {
            return false;
        }
        return true;
    }

    public static boolean isInCurrentWeek(String date) {
        if (date == null) {
            return false;
        }
        Calendar calendar1 = Calendar.getInstance();//日历对象
        Calendar calendar2 = Calendar.getInstance();//日历对象
        calendar1.setTime(new Date());//设置当前日期
        int year = calendar1.get(Calendar.YEAR);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            Date detectorDate = format.parse(date);
            calendar2.setTime(Objects.requireNonNull(detectorDate));
        } catch (ParseException e) {
            // A date that cannot be parsed is not treated as being in the current week.
            e.printStackTrace();
            return false;
        }
        int detectorYear = calendar2.get(Calendar.YEAR);
        // Years must match before week numbers are compared, and the week numbering and first
        // weekday follow the default locale. A date from another calendar year therefore returns
        // false even when it falls in the same week.
        if (year == detectorYear) {
            int currentWeekOfYear = calendar1.get(Calendar.WEEK_OF_YEAR);
            int detectorWeek = calendar2.get(Calendar.WEEK_OF_YEAR);
            return currentWeekOfYear == detectorWeek;
        }
        return false;
    }

    public static String formatDateDotted(long timeInMS) {
        // Formats in the default zone with dots between the fields.
        DateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        return format.format(new Date(timeInMS));
    }
}
