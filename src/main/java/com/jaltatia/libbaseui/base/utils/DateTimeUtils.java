package com.jaltatia.libbaseui.base.utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Helpers for the number labels of time pickers and for calendar days.
 */
public final class DateTimeUtils {

    private DateTimeUtils() {
    }

    /**
     * Reads a picker label such as "0 5" or "12" as an int; spaces are ignored, and null, empty or
     * non-numeric text gives 0.
     */
    public static int parseNumberOrZero(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.replace(" ", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Whether both dates fall on the same calendar day in the given time zone.
     */
    public static boolean isSameDayInZone(Date first, Date second, TimeZone timeZone) {
        Calendar firstCalendar = Calendar.getInstance(timeZone);
        firstCalendar.setTime(first);
        Calendar secondCalendar = Calendar.getInstance(timeZone);
        secondCalendar.setTime(second);
        return firstCalendar.get(Calendar.YEAR) == secondCalendar.get(Calendar.YEAR)
                && firstCalendar.get(Calendar.DAY_OF_YEAR) == secondCalendar.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Whether the date falls on the calendar day before today in the given time zone (the
     * default zone when null).
     */
    public static boolean isYesterday(Date date, TimeZone timeZone) {
        TimeZone zone = timeZone != null ? timeZone : TimeZone.getDefault();
        Calendar yesterday = Calendar.getInstance(zone);
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        return isSameDayInZone(yesterday.getTime(), date, zone);
    }

    /** The start (00:00:00.000, default time zone) of the day holding the time, in millis. */
    public static long getStartOfDayMillis(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** Whether the date falls in the current week (default locale's first day of week). */
    public static boolean isInCurrentWeek(Date date) {
        Calendar weekStart = Calendar.getInstance();
        weekStart.setTimeInMillis(getStartOfDayMillis(weekStart.getTimeInMillis()));
        while (weekStart.get(Calendar.DAY_OF_WEEK) != weekStart.getFirstDayOfWeek()) {
            weekStart.add(Calendar.DAY_OF_YEAR, -1);
        }
        Calendar weekEnd = (Calendar) weekStart.clone();
        weekEnd.add(Calendar.DAY_OF_YEAR, 7);
        return !date.before(weekStart.getTime()) && date.before(weekEnd.getTime());
    }

    /** Whether the date falls in the current calendar month. */
    public static boolean isInCurrentMonth(Date date) {
        return isInCurrentYear(date) && isInCurrent(date, Calendar.MONTH);
    }

    /** Whether the date falls in the current calendar year. */
    public static boolean isInCurrentYear(Date date) {
        return isInCurrent(date, Calendar.YEAR);
    }

    private static boolean isInCurrent(Date date, int field) {
        Calendar calendar = Calendar.getInstance();
        int current = calendar.get(field);
        calendar.setTime(date);
        return calendar.get(field) == current;
    }

    /** The month (0 = January) of the time, in the default time zone. */
    public static int getMonthOfMillis(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        return calendar.get(Calendar.MONTH);
    }

    /** The year of the date as text, such as "2024". */
    public static String getYearString(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return String.valueOf(calendar.get(Calendar.YEAR));
    }

    /**
     * The ends of a range label of the hour pickers, such as "02:00 - 04:00" (see PickerOptions);
     * a label without " - " gives itself alone, null gives an empty list.
     */
    public static List<String> splitDefaultRange(String value) {
        List<String> parts = new ArrayList<>();
        if (value == null) {
            return parts;
        }
        for (String part : value.split(" - ")) {
            parts.add(part.trim());
        }
        return parts;
    }
}
