/*
 * Converts weekday schedules between a 7-bit int mask, a 7-element 0/1 array and a set of weekday
 * numbers. It also describes a mask as localized text and tests whether today's bit is set.
 * toBitArray and toBitmask treat weekday 0 as the highest bit (64). The description methods and
 * isScheduledToday read bit 0 first, in the order of their day source.
 */
package app.schedule.format2;

import android.content.Context;

import app.clock.DateFormatterKt;
import app.resources.ArrayRes;
import app.resources.StringIds;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;
import java.util.Set;

public class WeekdayScheduleUtils {
    public static final String[] weekdayNames = DateFormatterKt.getWeekdayFullNames();

    /**
     * Values outside 1..127, including 0 and negatives, give all zeros. The binary string has no
     * leading zeros, so it is right-aligned: 5 gives "101", index starts at 4, and the result is
     * [0,0,0,0,1,0,1]. Index 0 holds bit 6.
     */
    public static int[] toBitArray(int schedule) {
        int[] weekdaysAsInt = new int[7];
        if (schedule > 0 && schedule <= 127) {
            String binary = Integer.toBinaryString(schedule);
            int index = 7 - binary.length();
            for (int i = 0; i < binary.length(); i++) {
                // Subtracting 48, the char code of '0', turns '0' or '1' into 0 or 1.
                weekdaysAsInt[index] = binary.charAt(i) - 48;
                index++;
            }
        }
        return weekdaysAsInt;
    }

    /**
     * Weekday w sets bit 6 - w, so weekday 0 adds 64, weekday 6 adds 1, and {0, 6} gives 65.
     * Values are expected in 0..6; an empty set gives 0.
     */
    public static int toBitmask(Set<Integer> weekdays) {
        int bitmask = 0;
        for (Integer weekday : weekdays) {
            bitmask += 1 << (6 - weekday.intValue());
        }
        return bitmask;
    }

    public static String describeSchedule(Context context, int weekdayBitmask) {
        if (weekdayBitmask == 0) {
            return context.getString(StringIds.plug_schedule_one_time);
        }
        if (weekdayBitmask == 127) {
            return context.getString(StringIds.schedule_every_day);
        }
        // 62 has bits 1 to 5 set and 65 has bits 0 and 6 set. Every other non-zero mask falls
        // through to the day-by-day listing.
        if (weekdayBitmask == 62) {
            return context.getString(StringIds.schedule_every_weekday);
        }
        if (weekdayBitmask == 65) {
            return context.getString(StringIds.schedule_every_weekend);
        }

        StringBuilder builder = new StringBuilder();
        builder.append(context.getString(StringIds.mode_edit_every));
        builder.append(" ");

        // getWeekdays returns eight entries, with index 0 empty and 1 to 7 running from Sunday to
        // Saturday. The loop starts at 1, so bit 0 maps to Sunday and bit 6 to Saturday; mask 5
        // yields the prefix, a space, then Sunday, Tuesday. This local array shadows the static
        // weekdayNames field.
        String[] weekdayNames = DateFormatSymbols.getInstance(Locale.getDefault()).getWeekdays();

        int currentWeekdaySelection = 1;
        boolean first = true;
        for(int i = 1; i < weekdayNames.length; i++){
            if ((weekdayBitmask & currentWeekdaySelection) == currentWeekdaySelection) {
                if (first) {
                    builder.append(weekdayNames[i]);
                    first = false;
                }
                else {
                    builder.append(", ");
                    builder.append(weekdayNames[i]);
                }
            }
            currentWeekdaySelection <<= 1;
        }
        return builder.toString();
    }

    public static String describeScheduleFromArray(Context context, int weekdayBitmask) {
        if (weekdayBitmask == 0) {
            return context.getString(StringIds.plug_schedule_one_time);
        }
        if (weekdayBitmask == 127) {
            return context.getString(StringIds.schedule_every_day);
        }
        if (weekdayBitmask == 62) {
            return context.getString(StringIds.schedule_every_weekday);
        }
        if (weekdayBitmask == 65) {
            return context.getString(StringIds.schedule_every_weekend);
        }

        StringBuilder builder = new StringBuilder();

        // Bit 0 matches the array's first entry and each later entry the next bit. The result has
        // no prefix, and bits beyond the array length are ignored.
        String[] weekdays = context.getResources().getStringArray(ArrayRes.weekday_array);

        int currentWeekdaySelection = 1;
        boolean first = true;
        for(String day : weekdays){
            if ((weekdayBitmask & currentWeekdaySelection) == currentWeekdaySelection) {
                if (first) {
                    builder.append(day);
                    first = false;
                }
                else {
                    builder.append(", ");
                    builder.append(day);
                }
            }
            currentWeekdaySelection <<= 1;
        }
        return builder.toString();
    }

    /**
     * Maps today's Calendar.DAY_OF_WEEK (Sunday 1 to Saturday 7), in the default locale and time
     * zone, to a bit index. In Sunday-first weeks the index is the value minus one, so Sunday
     * tests bit 0. Otherwise Saturday tests bit 0 and other days keep their value, so Monday tests
     * bit 2. On a Monday in a Sunday-first week, mask 62 has bit 1 set and the result is true.
     */
    public static boolean isScheduledToday(int weekdaySelection){
        Calendar calendar = Calendar.getInstance();
        boolean isSundayFirst = calendar.getFirstDayOfWeek() == Calendar.SUNDAY;
        int weekdayIndex = calendar.get(Calendar.DAY_OF_WEEK);

        if (isSundayFirst){
            weekdayIndex -= 1;
        } else{
            //week does not start on Sunday
            weekdayIndex = weekdayIndex == Calendar.SATURDAY ? 0 : weekdayIndex;
        }
        int bit = (weekdaySelection >>> weekdayIndex) & 1;

        return bit == 1;
    }
}
