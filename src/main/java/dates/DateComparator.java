package dates;

import android.content.res.Resources;

import org.joda.time.DateTime;

import java.util.Date;

import app.resources4.StringIds;

/**
 * Calendar-day comparison and month names for the date pickers, in the device's time zone.
 */
public class DateComparator {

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
        switch (DateTime.now().withMillis(date.getTime()).getMonthOfYear()) {
            case 1: return resources.getString(StringIds.view_text_macro_msg_january);
            case 2: return resources.getString(StringIds.view_text_macro_msg_february);
            case 3: return resources.getString(StringIds.view_text_macro_msg_march);
            case 4: return resources.getString(StringIds.view_text_macro_msg_april);
            case 5: return resources.getString(StringIds.view_text_macro_msg_may);
            case 6: return resources.getString(StringIds.view_text_macro_msg_june);
            case 7: return resources.getString(StringIds.view_text_macro_msg_july);
            case 8: return resources.getString(StringIds.view_text_macro_msg_august);
            case 9: return resources.getString(StringIds.view_text_macro_msg_september);
            case 10: return resources.getString(StringIds.view_text_macro_msg_october);
            case 11: return resources.getString(StringIds.view_text_macro_msg_november);
            default: return resources.getString(StringIds.view_text_macro_msg_december);
        }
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
        switch (DateTime.now().withMillis(date.getTime()).getMonthOfYear()) {
            case 1: return resources.getString(StringIds.view_text_macro_msg_january_abbr);
            case 2: return resources.getString(StringIds.view_text_macro_msg_february_abbr);
            case 3: return resources.getString(StringIds.view_text_macro_msg_march_abbr);
            case 4: return resources.getString(StringIds.view_text_macro_msg_april_abbr);
            case 5: return resources.getString(StringIds.view_text_macro_msg_may_abbr);
            case 6: return resources.getString(StringIds.view_text_macro_msg_june_abbr);
            case 7: return resources.getString(StringIds.view_text_macro_msg_july_abbr);
            case 8: return resources.getString(StringIds.view_text_macro_msg_august_abbr);
            case 9: return resources.getString(StringIds.view_text_macro_msg_september_abbr);
            case 10: return resources.getString(StringIds.view_text_macro_msg_october_abbr);
            case 11: return resources.getString(StringIds.view_text_macro_msg_november_abbr);
            default: return resources.getString(StringIds.view_text_macro_msg_december_abbr);
        }
    }
}
