/*
 * Static helpers that read the year, the 1-based month, the day of month and the weekday from a
 * Calendar. They also count the days in a month of the current year and build a date a number of
 * days from now.
 */
package com.jaltatia.common;

import java.util.Calendar;

public class CalendarUtils {
    public static int getDayOfMonth(Calendar calendar) {
        // Field 5 is Calendar.DAY_OF_MONTH, so the result is 1 to 31.
        return calendar.get(5);
    }

    // Month is 1-based; rolls day 1 back by one to land on the month's last day
    public static int getDaysInMonth(int month) {
        Calendar calendar = Calendar.getInstance();
        // Uses the current year, so February gives 29 only when run in a leap year.
        calendar.set(2, month - 1);
        calendar.set(5, 1);
        calendar.roll(5, -1);
        return calendar.get(5);
    }

    // 0 for Sunday through 6 for Saturday
    public static int getDayOfWeek(Calendar calendar) {
        return calendar.get(7) - 1;
    }

    public static int getMonth(Calendar calendar) {
        // Calendar months are 0-based, so January's 0 becomes 1.
        return calendar.get(2) + 1;
    }

    public static Calendar getDateAfterDays(int days) {
        Calendar calendar = Calendar.getInstance();
        // Adds whole 24-hour blocks of milliseconds, so 2 days adds 172,800,000 ms and negative
        // days go back. Across a daylight-saving change the local hour shifts.
        calendar.setTimeInMillis(calendar.getTimeInMillis() + (long) days * 24L * 3600L * 1000L);
        return calendar;
    }

    public static int getYear(Calendar calendar) {
        return calendar.get(1);
    }

    public static boolean isSameDay(Calendar first, Calendar second) {
        // Compares the fields in each calendar's own time zone; null on either side gives false.
        return first != null && second != null && first.get(1) == second.get(1) && first.get(2) == second.get(2) && first.get(5) == second.get(5);
    }
}
