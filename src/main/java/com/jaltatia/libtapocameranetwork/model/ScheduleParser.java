package com.jaltatia.libtapocameranetwork.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads and writes a camera plan string, "HHmm-HHmm,days": start, end, then the day set or type. A
 * day of a weekly plan (record, intrusion arming) holds its plans as a list of such strings,
 * ["HHmm-HHmm,type", ...].
 */
public final class ScheduleParser {

    private static final Pattern PLAN = Pattern.compile("(\\d{2})(\\d{2})-(\\d{2})(\\d{2}),(\\d+)");

    private static final Pattern QUOTED = Pattern.compile("\"([^\"]*)\"");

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

    /** The day's plans; null or an unreadable entry gives no plan for it. */
    public static List<Schedule> parseSchedules(String day) {
        List<Schedule> schedules = new ArrayList<>();
        if (day != null) {
            Matcher matcher = QUOTED.matcher(day);
            while (matcher.find()) {
                Schedule schedule = parseSchedule(matcher.group(1));
                if (schedule != null) {
                    schedules.add(schedule);
                }
            }
        }
        return schedules;
    }

    /** A day with no plans (null or empty) gives the empty list "[]". */
    public static String formatRecordSchedules(List<Schedule> schedules) {
        StringBuilder day = new StringBuilder("[");
        if (schedules != null) {
            for (Schedule schedule : schedules) {
                day.append(day.length() > 1 ? "," : "").append('"').append(formatAlarmSchedule(schedule)).append('"');
            }
        }
        return day.append(']').toString();
    }

    public static List<Schedule> parseIntrusionSchedules(String day) {
        return parseSchedules(day);
    }

    public static String formatIntrusionSchedules(List<Schedule> schedules) {
        return formatRecordSchedules(schedules);
    }
}
