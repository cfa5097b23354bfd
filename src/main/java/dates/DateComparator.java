package dates;

import android.content.res.Resources;

import org.joda.time.DateTime;

import java.util.Date;

import app.resources4.StringIds;

/**
 * Calendar-day comparison and month names for the date pickers, in the device's time zone.
 */
public class DateComparator {

    private static final int[] MONTHS = {
            StringIds.view_text_macro_msg_january,
            StringIds.view_text_macro_msg_february,
            StringIds.view_text_macro_msg_march,
            StringIds.view_text_macro_msg_april,
            StringIds.view_text_macro_msg_may,
            StringIds.view_text_macro_msg_june,
            StringIds.view_text_macro_msg_july,
            StringIds.view_text_macro_msg_august,
            StringIds.view_text_macro_msg_september,
            StringIds.view_text_macro_msg_october,
            StringIds.view_text_macro_msg_november,
            StringIds.view_text_macro_msg_december,
    };

    private static final int[] MONTHS_ABBR = {
            StringIds.view_text_macro_msg_january_abbr,
            StringIds.view_text_macro_msg_february_abbr,
            StringIds.view_text_macro_msg_march_abbr,
            StringIds.view_text_macro_msg_april_abbr,
            StringIds.view_text_macro_msg_may_abbr,
            StringIds.view_text_macro_msg_june_abbr,
            StringIds.view_text_macro_msg_july_abbr,
            StringIds.view_text_macro_msg_august_abbr,
            StringIds.view_text_macro_msg_september_abbr,
            StringIds.view_text_macro_msg_october_abbr,
            StringIds.view_text_macro_msg_november_abbr,
            StringIds.view_text_macro_msg_december_abbr,
    };

    /**
     * True when both instants fall on the same calendar day, e.g. 00:10 and 23:50 of one day.
     */
    public static boolean isSameDay(DateTime first, DateTime second) {
        return first.withZone(second.getZone()).withTimeAtStartOfDay()
                .equals(second.withTimeAtStartOfDay());
    }

    /**
     * The name of the month the date falls in.
     */
    public static String getMonthText(Resources resources, Date date) {
        return resources.getString(MONTHS[monthIndex(date)]);
    }

    /**
     * The day relative to today ("today", "yesterday", "tomorrow"), or an empty text for other days.
     */
    public static String formatDayDescription(Resources resources, Date date) {
        DateTime day = DateTime.now().withMillis(date.getTime());
        DateTime today = DateTime.now();
        if (isSameDay(day, today)) {
            return resources.getString(StringIds.today);
        } else if (isSameDay(day, today.minusDays(1))) {
            return resources.getString(StringIds.yesterday);
        } else if (isSameDay(day, today.plusDays(1))) {
            return resources.getString(StringIds.tomorrow);
        }
        return "";
    }

    /**
     * The short name of the month the date falls in, for a day cell.
     */
    public static String formatMonthLabel(Resources resources, Date date) {
        return resources.getString(MONTHS_ABBR[monthIndex(date)]);
    }

    private static int monthIndex(Date date) {
        return DateTime.now().withMillis(date.getTime()).getMonthOfYear() - 1;
    }
}
