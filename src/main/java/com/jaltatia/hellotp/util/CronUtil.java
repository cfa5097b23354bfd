package com.jaltatia.hellotp.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cronutils.builder.CronBuilder;
import com.cronutils.model.Cron;
import com.cronutils.model.CronType;
import com.cronutils.model.definition.CronDefinition;
import com.cronutils.model.definition.CronDefinitionBuilder;
import com.cronutils.model.field.CronFieldName;
import com.cronutils.model.field.expression.Always;
import com.cronutils.model.field.expression.And;
import com.cronutils.model.field.expression.FieldExpression;
import com.cronutils.model.field.expression.FieldExpressionFactory;
import com.cronutils.model.field.expression.On;
import com.cronutils.parser.CronParser;
import com.midetec.common.date.DayOfWeek;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.PatternSyntaxException;

import org.joda.time.LocalTime;

/**
 * Builds and parses Quartz cron strings for routines with second, minute and hour set and a
 * day-of-week list.
 */
public class CronUtil {
    private static final String TAG = CronUtil.class.getSimpleName();

    /**
     * Maps the cron day-of-week number to its name. i.e. 1 -> "SUN", 2 -> "MON" and so on.
     */
    private static final Map DAY_NAMES = new HashMap() {{
        put(1, "SUN");
        put(2, "MON");
        put(3, "TUE");
        put(4, "WED");
        put(5, "THU");
        put(6, "FRI");
        put(7, "SAT");
    }};

    /**
     * Builds a cron expression for a routine given its time and days of week.
     * @param time The time of day for the routine.
     * @param days The days of the week for the routine. If null or empty, every day is used.
     * @return The resulting cron expression.
     */
    public static String buildCronExpression(@NonNull LocalTime time, List<DayOfWeek> days) {
        // Seconds are fixed at 0 and day-of-month is '?', because Quartz forbids setting both day
        // fields; 07:30 on Mon and Wed gives the form "0 30 7 ? * MON,WED" once names are
        // substituted.
        String cronString = CronBuilder.cron(CronUtil.getQuartzDefinition())
                .withYear(FieldExpressionFactory.always())
                .withMonth(FieldExpressionFactory.always())
                .withDoW(toDayOfWeekField(days))
                .withDoM(FieldExpressionFactory.questionMark())
                .withHour(FieldExpressionFactory.on(time.getHourOfDay()))
                .withMinute(FieldExpressionFactory.on(time.getMinuteOfHour()))
                .withSecond(FieldExpressionFactory.on(0))
                .instance().asString();

        AppLog.debug(TAG, "cron - " + cronString);
        // Numeric days are turned into names, e.g. "2,4" becomes "MON,WED".
        String finalCron = replaceDayNumbersWithNames(cronString);
        AppLog.debug(TAG, "final cron = " + finalCron);
        return finalCron;

    }

    private static FieldExpression toDayOfWeekField(List<DayOfWeek> days) {
        List<FieldExpression> expressions = new ArrayList<>();
        // A null or empty list expands to all seven days explicitly rather than '*', so the output
        // always lists days.
        if (days != null && !days.isEmpty()) {
            for (DayOfWeek day : days) {
                expressions.add(FieldExpressionFactory.on(day.getId()));
            }
        } else {
            expressions.add(FieldExpressionFactory.on(DayOfWeek.SUNDAY.getId()));
            expressions.add(FieldExpressionFactory.on(DayOfWeek.MONDAY.getId()));
            expressions.add(FieldExpressionFactory.on(DayOfWeek.TUESDAY.getId()));
            expressions.add(FieldExpressionFactory.on(DayOfWeek.WEDNESDAY.getId()));
            expressions.add(FieldExpressionFactory.on(DayOfWeek.THURSDAY.getId()));
            expressions.add(FieldExpressionFactory.on(DayOfWeek.FRIDAY.getId()));
            expressions.add(FieldExpressionFactory.on(DayOfWeek.SATURDAY.getId()));
        }

        return FieldExpressionFactory.and(expressions);
    }

    /**
     * Replaces the individual day numbers in the day portion of the expression by their names.
     * @param cronString The string whose day portion needs to be modified.
     * @return A new string with the modified day portion, or the original string if failed to modify. An exception is
     * logged when failed to modify.
     */
    private static String replaceDayNumbersWithNames(String cronString) {
        try {
            String[] parts = cronString.split("\\s+");
            // Index 5 is the day-of-week field in the six-field Quartz form: second, minute, hour,
            // day-of-month, month, day-of-week.
            String daysColumn = parts[5];
            if (TextUtils.isEmpty(daysColumn)) {
                return cronString;
            }

            // If there are multiple day expressions, there will be a comma separator.
            String[] days = daysColumn.split(",");
            String[] stringDaysColumn = new String[days.length];
            for (int i = 0; i < days.length; i++) {
                // A non-numeric entry such as "MON" or "*" throws NumberFormatException and the
                // original string is returned unchanged.
                int day = Integer.parseInt(days[i]);
                stringDaysColumn[i] = (String) DAY_NAMES.get(day);
            }
            // Only need to do a join if there was more than one day expression.
            String separator = stringDaysColumn.length <= 1 ? "" : ",";
            parts[5] = TextUtils.join(separator, stringDaysColumn);
            return TextUtils.join(" ", parts);
        } catch (PatternSyntaxException | IndexOutOfBoundsException | NumberFormatException e) {
            AppLog.warn(TAG, AppLog.getStackTraceString(e));
            return cronString;
        }
    }

    private static final CronDefinition getQuartzDefinition() {
        return CronDefinitionBuilder.instanceDefinitionFor(CronType.QUARTZ);
    }

    /**
     * Never returns null; parse or cast failures give an empty or partial list.
     */
    public static @NonNull List<DayOfWeek> parseDaysOfWeek(String cronString) {
        List<DayOfWeek> daysOfWeek = new ArrayList<>();
        CronParser parser = new CronParser(getQuartzDefinition());
        try {
            Cron cron = parser.parse(cronString);
            FieldExpression daysExpression = cron.retrieve(CronFieldName.DAY_OF_WEEK).getExpression();
            // A '*' day field means every day, so all seven are returned.
            if (daysExpression instanceof Always) {
                // When there's no day specified in a quartz expression, it means the routine will happen every day.
                daysOfWeek.add(DayOfWeek.SUNDAY);
                daysOfWeek.add(DayOfWeek.MONDAY);
                daysOfWeek.add(DayOfWeek.TUESDAY);
                daysOfWeek.add(DayOfWeek.WEDNESDAY);
                daysOfWeek.add(DayOfWeek.THURSDAY);
                daysOfWeek.add(DayOfWeek.FRIDAY);
                daysOfWeek.add(DayOfWeek.SATURDAY);
            } else if (daysExpression instanceof And) {
                // This is when multiple days are specified.
                And andExpression = (And) daysExpression;
                List<FieldExpression> fieldExpressions = andExpression.getExpressions();
                if (fieldExpressions == null) {
                    return daysOfWeek;
                }

                for (FieldExpression field : fieldExpressions) {
                    // Each element is assumed to be a single day; a range or step inside the list
                    // raises ClassCastException, which returns the days collected so far.
                    daysOfWeek.add(DayOfWeek.fromId(((On) field).getTime().getValue()));
                }
            } else if (daysExpression instanceof On) {
                daysOfWeek.add(DayOfWeek.fromId(((On) daysExpression).getTime().getValue()));
            }

            return daysOfWeek;
        } catch (IllegalArgumentException | ClassCastException e) {
            AppLog.warn(TAG, AppLog.getStackTraceString(e));
            return daysOfWeek;
        }
    }

    /**
     * Returns null unless the second, minute and hour fields are each a single value; '*' or a
     * list fails the cast.
     */
    public static @Nullable LocalTime parseTime(String cronString) {
        // Example:
        // Cron strings for schedules look like this - "0 1 11 ? * MON,TUE".
        CronParser parser = new CronParser(getQuartzDefinition());

        try {
            Cron cron = parser.parse(cronString);
            int seconds = ((On) (cron.retrieve(CronFieldName.SECOND).getExpression())).getTime().getValue();
            int minutes = ((On) (cron.retrieve(CronFieldName.MINUTE).getExpression())).getTime().getValue();
            int hours = ((On) (cron.retrieve(CronFieldName.HOUR).getExpression())).getTime().getValue();
            return new LocalTime(hours, minutes, seconds);
        } catch (IllegalArgumentException | ClassCastException e) {
            AppLog.warn(TAG, AppLog.getStackTraceString(e));
            return null;
        }
    }
}
