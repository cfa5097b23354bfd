package datetime;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public abstract class DateUtils {

    /**
     * Format date to a String with the default short date and time format.
     */
    public static String formatTimestamp(long timestamp) {
        SimpleDateFormat sdf = (SimpleDateFormat) DateFormat.getInstance();
        // DateFormat.getInstance() returns a new formatter on each call, so it is never shared
        // between threads. Formatting a long is accepted because format(Object) treats a Number as
        // epoch milliseconds.
        return sdf.format(timestamp);
    }

    public static boolean isSameDay(Calendar calendar1, Calendar calendar2) {
        // Comparing YEAR and DAY_OF_YEAR matches days only when both calendars use the same time
        // zone.
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Examine if the input date falls on the previous calendar day
     */
    public static boolean isYesterday(Date date) {
        Calendar yesterday = Calendar.getInstance();
        // Subtracting from DATE moves back one calendar day, across month and year ends.
        yesterday.add(Calendar.DATE, -1);

        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return isSameDay(c, yesterday);
    }
}
