/*
 * Holds one scheduled rule: an id, a name, an enabled flag, a one-shot date or a seven-day weekday
 * mask, and a start and an end, each given as minutes of the day plus a time option. Rules come in
 * from a server JSON object or a Schedule and go back out through toSchedule, with the same fields
 * mapped both ways. The grouped setters set times and days together and keep the repeat type in
 * step with the day fields. Display code asks for localized start and end strings, and isActive
 * checks the rule against the Calendar held in currentSPTime, which callers can replace before
 * asking.
 */
package com.jaltatia.smarthome.model;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.jaltatia.hellotp.util.AppLog;
import com.midetec.iot.devices.common.Schedule;

import app.resources4.StringIds;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.ObjectUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class AntiTheftRule implements Serializable, Cloneable {
    /**
     * These are the time options stored in startOpt and endOpt; timeOptionValid accepts exactly
     * this range, -1 through 2.
     */
    public static final int OPTION_NONE = -1;
    public static final int OPTION_SUNRISE = 1;
    public static final int OPTION_SUNSET = 2;
    public static final int OPTION_TIME = 0;
    /**
     * Minutes in a day, added once to a negative minute count before it is formatted, so -30
     * becomes 1410.
     */
    private static final long ONE_DAY_MINS = 1440;
    /**
     * These are the repeat types stored in type; the grouped setters set them, but fromJSON and
     * fromAwayModeSchedule store whatever their source gives.
     */
    public static final int TYPE_NO_REPEAT = 0;
    public static final int TYPE_REPEAT = 1;
    /**
     * Weekday labels are indexed with Sunday as 0 through Saturday as 6, the same order used for
     * wdays.
     */
    private static final String[] wdayDesc = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
    private static final String TAG = AntiTheftRule.class.getName();
    private int type = TYPE_NO_REPEAT;
    private String id;
    private boolean enable = false;
    private String name;

    private int year = 0;
    private int month = 0;
    private int day = 0;
    /**
     * One flag per weekday, with Sunday at index 0; the length of 7 is what every copy-in path
     * checks against.
     */
    private boolean wdays[] = new boolean[7];//用数组来表示是否勾选

    /**
     * Minutes past midnight; the time-string getters add ONE_DAY_MINS to a negative value and
     * write the result back into the field.
     */
    private int startMins = 0;
    private int endMins = 0;
    private int conflict = 0;
    private int startOpt = 0;
    private int endOpt = 0;
    /**
     * isActive tests against this moment; it is taken once at construction, so it does not advance
     * unless setCurrentSPTime replaces it.
     */
    private Calendar currentSPTime = Calendar.getInstance();

    /**
     * Returns null when the schedule is absent or has an empty id. Null numeric fields become 0, a
     * null enabled or repeating flag becomes false, and a missing time option becomes OPTION_NONE.
     */
    @Nullable
    public static AntiTheftRule fromAwayModeSchedule(Schedule mainSchedule) {
        if (mainSchedule == null) {
            return null;
        }
        AntiTheftRule rule = new AntiTheftRule();
        if (TextUtils.isEmpty(mainSchedule.getId())) {
            return null;
        }
        rule.setId(mainSchedule.getId());
        rule.setName(mainSchedule.getName());
        rule.enable(BooleanUtils.isTrue(mainSchedule.getEnabled()));
        rule.setOneShortDate((Integer) ObjectUtils.defaultIfNull(mainSchedule.getYear(), 0),
                (Integer) ObjectUtils.defaultIfNull(mainSchedule.getMonth(), 0),
                (Integer) ObjectUtils.defaultIfNull(mainSchedule.getDay(), 0));
        rule.setRepeatType(BooleanUtils.isTrue(mainSchedule.getRepeating()) ? 1 : 0);
        List<Integer> wDays = mainSchedule.getWday();
        if (wDays == null) {
            wDays = Collections.emptyList();
        }
        // Days are copied only from a list of exactly seven entries; any other size leaves all
        // seven flags false, and a null entry counts as unchecked.
        if(wDays.size()==7) {
            for (int i = 0; i < wDays.size(); i++) {
                Integer rDay = wDays.get(i);
                rule.wdays[i] = rDay != null && rDay != 0;
            }
        }
        rule.setStartOpt(mainSchedule.getTimeOption() != null ? (mainSchedule.getTimeOption().getValue()) : (-1));
        rule.setStartMins((Integer) ObjectUtils.defaultIfNull(mainSchedule.getMin(), 0));
        rule.setEndOpt(mainSchedule.getEndTimeOption() != null ? (mainSchedule.getEndTimeOption().getValue()) : (-1));
        rule.setEndMins((Integer) ObjectUtils.defaultIfNull(mainSchedule.getEndMin(), 0));
        return rule;
    }


    /**
     * An absent or empty id yields null. Missing fields fall back to defaults: disabled, date
     * 0/0/0, repeat 1, options -1 and minutes 0.
     */
    public static AntiTheftRule fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }
        AntiTheftRule rule = new AntiTheftRule();


        // if id is empty means there is no smart rule.
        String ruleId = json.optString("id", "");
        if (ruleId.equals("")) {
            return null;
        }
        rule.setId(ruleId);
        rule.setName(json.optString("name", ""));
        rule.enable(json.optInt("enable", 0) == 1);
        rule.setOneShortDate(json.optInt("year", 0), json.optInt("month", 0), json.optInt("day", 0));
        // Unlike fromAwayModeSchedule, a missing repeat key defaults to TYPE_REPEAT, and any
        // integer given is stored unchanged.
        rule.setRepeatType(json.optInt("repeat", 1));

        JSONArray wdays = json.optJSONArray("wday");
        // This follows the same seven-entry rule as the Schedule path; non-zero entries count as
        // checked, and a non-numeric entry reads as 0.
        if ((wdays != null) && (wdays.length() == 7)) {
            for (int i = 0; i < wdays.length(); i++) {
                rule.wdays[i] = (wdays.optInt(i, 0) != 0);
            }
        }
        rule.setStartOpt(json.optInt("stime_opt", -1));
        rule.setStartMins(json.optInt("smin", 0));
        rule.setEndOpt(json.optInt("etime_opt", -1));
        rule.setEndMins(json.optInt("emin", 0));


        return rule;
    }

    private String getEndTimeDescription(Context context) {
        StringBuilder endTimeDescription = new StringBuilder();
        // Normalizes the field itself, so a value of -30 is stored as 1410 from this call on
        // before TpTime formats it.
        if (endMins < 0)
            endMins += ONE_DAY_MINS;
        TpTime endTime = TpTime.fromMinutesForLocale(endMins, context);
        String oclockString = endTime.toOclockString(context);
        endTimeDescription = endTimeDescription.append(oclockString);
        return endTimeDescription.toString();
    }

    private String getStartTimeDescription(Context context) {
        StringBuilder startTimeDescription = new StringBuilder();
        // Uses the same in-place wrap as the end time.
        if (startMins < 0)
            startMins += ONE_DAY_MINS;
        TpTime startTime = TpTime.fromMinutesForLocale(startMins, context);
        String oclockString = startTime.toOclockString(context);
        startTimeDescription.append(oclockString);
        return startTimeDescription.toString();
    }


    private boolean timeOptionValid(int opt) {
        // Accepts OPTION_NONE, OPTION_TIME, OPTION_SUNRISE and OPTION_SUNSET; any other value
        // makes toSchedule leave the matching time option unset.
        return opt >= -1 && opt <= 2;
    }

    /**
     * A null name is sent as an empty string; apart from the fixed fields below, the mapping
     * reverses fromAwayModeSchedule.
     */
    public static Schedule toSchedule(AntiTheftRule antiTheftRule) {
        Schedule schedule = new Schedule();
        schedule.setId(antiTheftRule.getId());
        schedule.setName(antiTheftRule.getName() == null ? "" : antiTheftRule.getName());
        schedule.setEnabled(antiTheftRule.enable());

        // These six values are constants written on every conversion and do not come from the
        // rule.
        schedule.setFrequency(5);
        schedule.setDuration(2);
        schedule.setLastFor(1);
        schedule.setForce(0);
        schedule.setLongitude(0);
        schedule.setLatitude(0);

        schedule.setYear(antiTheftRule.getOneShortYear());
        schedule.setMonth(antiTheftRule.getOneShortMonth());
        schedule.setDay(antiTheftRule.getOneShortDay());

        // Only TYPE_REPEAT maps to true; any other stored type, including a non-standard value
        // from JSON, becomes false.
        schedule.setRepeating(antiTheftRule.getRepeatType() == TYPE_REPEAT);
        boolean[] wDays = antiTheftRule.getWdays();
        // Weekdays are sent as 1 or 0 in Sunday-first order, so Monday and Friday checked gives
        // [0,1,0,0,0,1,0].
        if(wDays!= null && wDays.length==7) {
            List<Integer> days = new ArrayList<>();
            schedule.setWday(days);
            for (boolean wday : wDays) {
                days.add(wday ? 1 : 0);
            }
        }
        // An out-of-range option is skipped rather than converted, while the minute values are
        // always copied.
        if (antiTheftRule.startTimeOptionValid()) {
            schedule.setTimeOption(Schedule.TimeOption.fromValue(antiTheftRule.getStartOpt()));
        }
        schedule.setMin(antiTheftRule.getStartMins());

        if (antiTheftRule.endTimeOptionValid()) {
            schedule.setEndTimeOption(Schedule.TimeOption.fromValue(antiTheftRule.getEndOpt()));
        }
        schedule.setEndMin(antiTheftRule.getEndMins());

        return schedule;
    }

    /**
     * Makes a shallow copy through Object.clone, so the wdays array and the currentSPTime Calendar
     * are shared with the original, and editing days on one changes the other. The catch cannot
     * run because the class implements Cloneable.
     */
    @Override
    protected Object clone() {
        AntiTheftRule antiTheftRule = null;
        try {
            antiTheftRule = (AntiTheftRule) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return antiTheftRule;
    }

    /**
     * Reports whether any weekday flag is set, whatever the type; a one-shot rule given a weekday
     * by setOneshortTime therefore also counts.
     */
    public boolean containsRepeat() {
        for (int i = 0; i < wdays.length; i++) {
            if (wdays[i]) {
                return true;
            }
        }
        return false;
    }

    public boolean enable() {
        return enable;
    }

    public void enable(boolean enable) {
        this.enable = enable;
    }

    public boolean endTimeOptionValid() {
        return timeOptionValid(this.endOpt);
    }

    public Calendar getCurrentSPTime() {
        return currentSPTime;
    }

    public int getEndMins() {
        return endMins;
    }

    public int getEndOpt() {
        return endOpt;
    }

    /**
     * Shows just the event name for sunrise or sunset and the clock time otherwise, and a null
     * context gives an empty string. Through getEndTimeStr it may rewrite a negative endMins.
     */
    public String getEndStr(Context context) {
        if (context == null) {
            return "";
        }
        Resources res = context.getResources();
        if (endOpt == OPTION_SUNRISE) {
            return res.getString(StringIds.event_sunrise);
        } else if (endOpt == OPTION_SUNSET) {
            return res.getString(StringIds.event_sunset);
        } else {
            return getEndTimeStr(context);
        }
    }

    /**
     * For sunrise or sunset, the event label is followed by the formatted endMins; any other
     * option gives the time alone.
     */
    public String getEndStrDescription(Context context) {
        if (context == null) {
            return "";
        }
        if (endOpt == OPTION_SUNRISE) {
            return String.format(Locale.getDefault(), "%s %s",
                    context.getString(StringIds.event_sunrise), getEndTimeDescription(context));
        } else if (endOpt == OPTION_SUNSET) {
            return String.format(Locale.getDefault(), "%s %s",
                    context.getString(StringIds.event_sunset), getEndTimeDescription(context));
        } else {
            return getEndTimeDescription(context);
        }
    }

    /**
     * Wraps a negative endMins into the day and stores it before TpTime turns it into a clock
     * string.
     */
    public String getEndTimeStr(Context context) {
        StringBuilder endTimeDescription = new StringBuilder();

        if (endMins < 0)
            endMins += ONE_DAY_MINS;
        TpTime endTime = TpTime.fromMinutesForLocale(endMins, context);

        String clockString = endTime.toClockString(context);

        endTimeDescription = endTimeDescription.append(clockString);
        return endTimeDescription.toString();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getOneShortDay() {
        return day;
    }

    public int getOneShortMonth() {
        return month;
    }

    public int getOneShortYear() {
        return year;
    }

    public int getRepeatType() {
        return type;
    }

    public int getStartMins() {
        return startMins;
    }

    public int getStartOpt() {
        return startOpt;
    }

    /**
     * Start-time counterpart of getEndStr, using startOpt and startMins.
     */
    public String getStartStr(Context context) {
        if (context == null) {
            return "";
        }
        Resources res = context.getResources();
        if (startOpt == OPTION_SUNRISE) {
            return res.getString(StringIds.event_sunrise);
        } else if (startOpt == OPTION_SUNSET) {
            return res.getString(StringIds.event_sunset);
        } else {
            return getStartTimeStr(context);
        }
    }

    /**
     * Start-time counterpart of getEndStrDescription.
     */
    public String getStartStrDescription(Context context) {
        if (context == null) {
            return "";
        }
        if (startOpt == OPTION_SUNRISE) {
            return String.format(Locale.getDefault(), "%s %s",
                    context.getString(StringIds.event_sunrise), getStartTimeDescription(context));
        } else if (startOpt == OPTION_SUNSET) {
            return String.format(Locale.getDefault(), "%s %s",
                    context.getString(StringIds.event_sunset), getStartTimeDescription(context));
        } else {
            return getStartTimeDescription(context);
        }
    }

    public String getStartTimeStr(Context context) {
        StringBuilder startTimeDescription = new StringBuilder();

        if (startMins < 0)
            startMins += ONE_DAY_MINS;
        TpTime startTime = TpTime.fromMinutesForLocale(startMins, context);
        String clockString = startTime.toClockString(context);
        startTimeDescription.append(clockString);
        return startTimeDescription.toString();
    }

    /**
     * Uses Locale.US so the digits come out as ASCII; for example, only Sunday set gives
     * [1,0,0,0,0,0,0].
     */
    public String getWDaysStr() {
        return String.format(Locale.US, "[%d,%d,%d,%d,%d,%d,%d]", wdays[0] ? 1 : 0, wdays[1] ? 1 : 0, wdays[2] ? 1 : 0,
                wdays[3] ? 1 : 0, wdays[4] ? 1 : 0, wdays[5] ? 1 : 0, wdays[6] ? 1 : 0);
    }

    /**
     * Returns the live array, not a copy, so writes through it change the rule.
     */
    public boolean[] getWdays() {
        return wdays;
    }

    /**
     * 1.判断是否为重复提醒
     * 2.不是，则：No repeat - 不重复： 如果提醒时间介于start和end之间，则提醒；
     * 3.是，则：Repeat - 重复： 如果提醒时间介于start和end之间，同时，星期也满足，则提醒；
     */
    public boolean isActive() {
        // The answer reflects the stored moment, not the current clock.
        Calendar nowCalendar = getCurrentSPTime();
        // For example, 14:05 gives 845, which is inside a window with start 840 and end 900.
        int minuteOfDay = nowCalendar.get(Calendar.HOUR_OF_DAY) * 60 + nowCalendar.get(Calendar.MINUTE);
        int weekday = nowCalendar.get(Calendar.DAY_OF_WEEK) - 1;//Android: week from 1(Sunday) to 7(Saturday), need to minus 1.

        // no repeat week schedule
        if (!containsRepeat()) {
            // start time and end time cannot in the different Day now
            if (getStartMins() <= minuteOfDay && getEndMins() >= minuteOfDay) {
                return true;
            }
        }
        // repeat week schedule
        else {
            // Calendar gives 1 to 7, so weekday is 0 to 6, and that day's flag must also be set. A
            // Saturday at 845 with wdays[6] set is active for 840 to 900.
            if (weekday >= 0
                    && weekday <= 6
                    && wdays[weekday]
                    && getStartMins() <= minuteOfDay
                    && getEndMins() >= minuteOfDay) {
                return true;
            }
        }
        return false;
    }


    public void setConflict(int conflict) {
        this.conflict = conflict;
    }

    public void setCurrentSPTime(Calendar currentSPTime) {
        this.currentSPTime = currentSPTime;
    }

    public void setEndMins(int endMins) {
        this.endMins = endMins;
    }

    public void setEndOpt(int endEventType) {
        this.endOpt = endEventType;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Stores start and end together, exactly as given, after logging them at error level.
     */
    public void setIntervalTime(int firstMins, int firstOpt, int secondMins, int secondOpt) {
        AppLog.error(TAG, "firstMins: " + firstMins + ", firstOpt: " + firstOpt + ", secondMins: " + secondMins + ", secondOpt: " + secondOpt, null);
        this.startMins = firstMins;
        this.startOpt = firstOpt;
        this.endMins = secondMins;
        this.endOpt = secondOpt;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOneShortDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * The two calls touch separate fields: the window first, then the date and single weekday,
     * which leaves type as TYPE_NO_REPEAT.
     */
    public void setOneShortIntervalTime(int year, int month, int day, int wday, int startMins, int startOpt, int endMins, int endOpt) {
        AppLog.error(TAG, "setOneShortPointTime: [" + "year=" + year + ", month=" + month + ", day=" + day + ", wday=" + wday + ", startMins=" + startMins + ", startOpt=" + startOpt + ", endMins=" + endMins + ", endOpt=" + endOpt + "]", null);
        setIntervalTime(startMins, startOpt, endMins, endOpt);
        setOneshortTime(year, month, day, wday);
    }

    /**
     * Only the flag at index wday is set, so wday 3 leaves only Wednesday checked, and a wday
     * outside 0 to 6 clears every day.
     */
    public void setOneshortTime(int year, int month, int day, int wday) {
        this.year = year;
        this.month = month;
        this.day = day;
        for (int i = 0; i < this.wdays.length; i++) {
            this.wdays[i] = i == wday;
        }
        setRepeatType(TYPE_NO_REPEAT);
    }

    /**
     * The window is set before setRepeatTime, so a bad wdays array throws after the times have
     * already changed.
     */
    public void setRepeatIntervalTime(int[] wdays, int startMins, int startOpt, int endMins, int endOpt) {
        AppLog.error(TAG, "setRepeatPointTime: [" + "wdays=" + wdays + ", startMins=" + startMins + ", startOpt=" + startOpt + ", endMins=" + endMins + ", endOpt=" + endOpt + "]", null);
        setIntervalTime(startMins, startOpt, endMins, endOpt);
        setRepeatTime(wdays);
    }

    /**
     * Requires exactly seven entries, else it throws before changing anything; non-zero means
     * checked. The one-shot date is zeroed and type becomes TYPE_REPEAT.
     */
    public void setRepeatTime(int wdays[]) {
        if (wdays == null || wdays.length != this.wdays.length)
            throw new IllegalArgumentException("wdays length must be " + this.wdays.length);
        for (int i = 0; i < this.wdays.length; i++) {
            this.wdays[i] = wdays[i] != 0;
        }
        year = 0;
        month = 0;
        day = 0;
        setRepeatType(TYPE_REPEAT);
    }

    public void setRepeatType(int type) {
        this.type = type;
    }

    public void setStartMins(int startMins) {
        this.startMins = startMins;
    }

    public void setStartOpt(int startEventType) {
        this.startOpt = startEventType;
    }

    public boolean startTimeOptionValid() {
        return timeOptionValid(this.startOpt);
    }
}
