package com.jaltatia.libtapocameranetwork.model;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Reads and writes a camera plan string, "HHmm-HHmm,days": start, end, then the day set or type. */
public final class ScheduleParser {

    private static final Pattern PLAN = Pattern.compile("(\\d{2})(\\d{2})-(\\d{2})(\\d{2}),(\\d+)");

    private ScheduleParser() {
    }

    public static Schedule parseSchedule(String plan) {
        if (plan == null) {
            return null;
        }
        Matcher matcher = PLAN.matcher(plan.trim());
        if (!matcher.matches()) {
            return null;
        }
        return new Schedule(Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2)),
                Integer.parseInt(matcher.group(3)), Integer.parseInt(matcher.group(4)), Integer.parseInt(matcher.group(5)));
    }

    public static String formatAlarmSchedule(Schedule schedule) {
        return String.format(Locale.US, "%02d%02d-%02d%02d,%d", schedule.getStartHour(), schedule.getStartMinute(),
                schedule.getEndHour(), schedule.getEndMinute(), schedule.getType());
    }
}
