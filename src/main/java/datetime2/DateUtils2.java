/*
 * Time-of-day helpers that use the default time zone, plus a day/month/year date formatter.
 */
package datetime2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils2 {
    public static int getMinutesOfDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Calendar fields 11 and 12 are the hour of day and the minute. For example, 14:35 gives
        // 14 * 60 + 35 = 875.
        return calendar.get(11) * 60 + calendar.get(12);
    }

    // Minute of the day at which the next full hour begins.
    public static int getNextHourMinutesOfDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // At 14:35 this gives 900. During hour 23 it gives 1440, which is one past the last minute
        // of the day.
        return (calendar.get(11) + 1) * 60;
    }

    public static String formatDate(long timeMillis) {
        // A new formatter is built on each call; SimpleDateFormat is not thread-safe, so no
        // instance is shared between calls.
        return (new SimpleDateFormat("dd/MM/yyyy")).format(new Date(timeMillis));
    }
}
