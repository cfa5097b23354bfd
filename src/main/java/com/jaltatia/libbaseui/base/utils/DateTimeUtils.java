package com.jaltatia.libbaseui.base.utils;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Helpers for the number labels of time pickers.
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
}
