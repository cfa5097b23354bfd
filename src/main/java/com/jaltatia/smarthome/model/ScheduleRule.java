/*
 * Models one lighting schedule rule and converts it between three forms: a device JSON object
 * (fromJSON), the Schedule/LightState objects of the device library (getScheduleRule and
 * toSchedule), and UI text or styled TextView content. A rule has a start side (time option,
 * minute count, action, light state), end fields, and either a one-time date or a seven-flag
 * weekday mask chosen by the repeat type. The weekday array and both LightState objects are
 * created once in the constructor and changed in place by the setters, so every conversion and
 * display method reads the same shared state.
 */
package com.jaltatia.smarthome.model;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.jaltatia.hellotp.model.LightState;
import com.jaltatia.hellotp.ui.CustomTypefaceSpan;
import com.jaltatia.hellotp.ui.TypefaceLoader;
import com.jaltatia.hellotp.util.RobotoTypefaces;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.common.Action;
import com.midetec.iot.devices.common.LightMode;
import com.midetec.iot.devices.common.Schedule;

import resources.ColorRes;
import app.resources4.StringIds;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.ArrayUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class ScheduleRule implements Serializable, Cloneable {
    private static final String TAG = ScheduleRule.class.getName();

    /**
     * Action codes. isStartBulbOn compares against the raw numbers 1, 2 and 3, which match
     * ACTION_ON, ACTION_LIGHT and ACTION_DIMMER.
     */
    public static final int ACTION_NONE   = -1;
    public static final int ACTION_OFF    = 0;
    public static final int ACTION_ON     = 1;
    public static final int ACTION_LIGHT  = 2;
    public static final int ACTION_DIMMER = 3;

    /**
     * Repeat types: TYPE_ONESHORT uses the year/month/day fields, and TYPE_REPEAT uses the weekday
     * mask.
     */
    public static final int TYPE_NONE    = -1;
    public static final int TYPE_ONESHORT = 0;
    public static final int TYPE_REPEAT   = 1;

    /**
     * Time options for the start and end side. The text methods print a sunrise or sunset label
     * for those two options and format startMins for any other value.
     */
    public static final int OPTION_NONE        = -1;
    public static final int OPTION_TIME        = 0;
    public static final int OPTION_SUNRISE     = 1;
    public static final int OPTION_SUNSET      = 2;

    private int 	 startMins;
    private int      endMins;
    private int      startOffset;
    /**
     * Seven flags, with index 0 as Sunday to match getWdayDesc. setRepeatTime rejects arrays of
     * any other length, and no shown setter replaces this array.
     */
    private boolean  wdays[];
    private int      startOpt;
    private int      endOpt;
    private int      startAction;
    private int      endAction;
    private int      month;
    private int      year;
    private int      day;
    private int      type;
    private boolean enable;

    /**
     * Package-private light states. The setters change these objects in place rather than
     * replacing them.
     */
    LightState sLightState;
    LightState eLightState;

    private String id;
    private String name;

    private int conflict;

    /**
     * type, startAction and endAction keep the int default 0, so a new rule counts as
     * TYPE_ONESHORT with ACTION_OFF until they are set. id stays null and enable stays false.
     */
    public ScheduleRule() {
        this.name = "";
        this.year = 0;
        this.month = 0;
        this.day  = 0;
        this.wdays = new boolean[7];
        sLightState = new LightState();
        eLightState = new LightState();
        startOpt = OPTION_NONE;
        startMins = 0;
        endOpt = OPTION_NONE;
        endMins = 0;
        conflict = 0;
    }

    /**
     * Returns null for a null object or a missing or empty "id", so a caller can drop rules it
     * cannot identify. Missing keys fall back to the defaults given in each optInt call.
     */
    public static ScheduleRule fromJSON(JSONObject rule) {
        if (rule == null)
            return null;

        ScheduleRule tmRule = new ScheduleRule();

        String id = rule.optString("id", "");
        if (id.equals(""))
            return null;

        tmRule.setId(id);
        tmRule.setName(rule.optString("name", ""));
        tmRule.enable(rule.optInt("enable", 0) != 0);
        // The date is stored even when the rule repeats; only the repeat type decides whether the
        // date or the weekday mask is used.
        tmRule.setOneShortDate(rule.optInt("year", 0),rule.optInt("month", 0),rule.optInt("day", 0));

        tmRule.setRepeatType(rule.optInt("repeat", TYPE_REPEAT));
        JSONArray array = rule.optJSONArray("wday");
        // The mask is taken only when "wday" has exactly seven entries. Otherwise all seven flags
        // stay false.
        if (array != null && array.length() == 7) {
            for (int i = 0; i < array.length(); i++) {
                tmRule.wdays[i] = array.optInt(i, 0) != 0;
            }
        }
        tmRule.setStartOpt(rule.optInt("stime_opt", OPTION_NONE));
        tmRule.setStartMins(rule.optInt("smin", 0));
        tmRule.setStartAction(rule.optInt("sact", ACTION_NONE));
        JSONObject jsLight = rule.optJSONObject("s_light");
        if (jsLight != null) {
            tmRule.setSLightState(jsLight.optString("mode"), jsLight.optInt("on_off"),
                    jsLight.optInt("hue"), jsLight.optInt("saturation"),
                    jsLight.optInt("brightness"), jsLight.optInt("color_temp"));
            AppLog.info("datarerule", jsLight.optString("mode"));
        }
        // "s_dimmer" is read after "s_light" and overwrites the same start light state. Its mode
        // is "customize_preset", with hue, saturation and color temperature set to 0.
        JSONObject jsDimmer = rule.optJSONObject("s_dimmer");
        if (jsDimmer != null) {
            tmRule.setSLightState("customize_preset", jsDimmer.optInt("on_off"),
                    0, 0,
                    jsDimmer.optInt("brightness"), 0);
            AppLog.info("datarerule","customize_preset");

        }

        tmRule.setEndOpt(rule.optInt("etime_opt", OPTION_NONE));
        tmRule.setEndMins(rule.optInt("emin", 0));
        tmRule.setEndAction(rule.optInt("eact", ACTION_NONE));
        JSONObject jeLight = rule.optJSONObject("e_light");
        if (jeLight != null) {
            tmRule.setELightState(jeLight.optString("mode"), jeLight.optInt("on_off"),
                    jeLight.optInt("hue"), jeLight.optInt("saturation"),
                    jeLight.optInt("brightness"), jeLight.optInt("color_temp"));
        }

        return tmRule;
    }

    /**
     * Only the start side is carried over; the end option, minutes and action are always reset. A
     * null repeating flag gives type -1 (TYPE_NONE), and a null enabled flag gives false.
     */
    public static ScheduleRule getScheduleRule(final Schedule schedule) {

        ScheduleRule scheduleRule = new ScheduleRule();
        scheduleRule.setId(schedule.getId());
        scheduleRule.setName(schedule.getName());
        if(schedule.getRepeating() == null) {
            scheduleRule.setRepeatType(-1);
        } else {
            scheduleRule.setRepeatType(schedule.getRepeating() ? 1 : 0);
        }
        scheduleRule.enable(schedule.getEnabled() != null && schedule.getEnabled());
        scheduleRule.setOneShortDate(schedule.getYear() != null ? schedule.getYear() : 0,
                                     schedule.getMonth() != null ? schedule.getMonth() : 0,
                                     schedule.getDay() != null ? schedule.getDay() : 0);

        // A weekday list of eight or more entries is cut to its first seven. A list shorter than
        // eight passes through unchanged, so any length other than 7 makes setRepeatTime throw
        // IllegalArgumentException.
        if(schedule.getWday() != null) {
            int[] wdays = ArrayUtils.toPrimitive(schedule.getWday()
                    .toArray(new Integer[schedule.getWday().size()]));
            scheduleRule.setRepeatTime(sanitizeRepeatDays(wdays));
        }

        if(schedule.getTimeOption() != null) {
            scheduleRule.setStartOpt(schedule.getTimeOption().getValue());
        } else {
            // The stored value is -1, the same number as OPTION_NONE.
            scheduleRule.setStartOpt(ACTION_NONE);
        }
        scheduleRule.setStartMins(schedule.getMin());
        if(schedule.getAction() != null) {
            scheduleRule.setStartAction(schedule.getAction().getValue());
        } else {
            scheduleRule.setStartAction(ACTION_NONE);
        }

        scheduleRule.setEndOpt(OPTION_NONE);
        scheduleRule.setEndMins(0);
        scheduleRule.setEndAction(ACTION_NONE);

        com.midetec.iot.devices.common.LightState lightState = schedule.getLightState();
        if(lightState != null) {
            // A null mode becomes "customize_preset", and brightness is given 1 rather than 0 as
            // its default. The seven-argument overload is used so the transition period is copied
            // as well.
            scheduleRule.setSLightState(lightState.getMode() != null ? lightState.getMode().getValue() : "customize_preset",
                                        Utils.get(lightState.getRelayState(), 0),
                                        Utils.get(lightState.getHue(), 0),
                                        Utils.get(lightState.getSaturation(), 0),
                                        Utils.get(lightState.getBrightness(), 1),
                                        Utils.get(lightState.getColorTemperature(), 0),
                                        Utils.get(lightState.getTransitionPeriod(), 0));
        }
        Integer startOffset = Utils.get(schedule.getSoffset(), 0);
        scheduleRule.setStartOffset(startOffset);
        return scheduleRule;
    }

    /**
     * Returns the seven localized day names in a new array, Sunday first, in the order the weekday
     * flags use.
     */
    private String[] getWdayDesc(Context context) {
        String[] wdayDesc = new String[7];
        String[] weekdays = new String[] {
                context.getString(StringIds.event_sunday), context.getString(StringIds.event_monday), context.getString(StringIds.event_tuesday),
                context.getString(StringIds.event_wednesday), context.getString(StringIds.event_thursday),
                context.getString(StringIds.event_friday), context.getString(StringIds.event_saturday)
        };
        int i = 0;
        wdayDesc[i++] = weekdays[0];
        wdayDesc[i++] = weekdays[1];
        wdayDesc[i++] = weekdays[2];
        wdayDesc[i++] = weekdays[3];
        wdayDesc[i++] = weekdays[4];
        wdayDesc[i++] = weekdays[5];
        wdayDesc[i++] = weekdays[6];
        return wdayDesc;
    }

    /**
     * Example: {1,0,1,0,1,0,1,9} returns {1,0,1,0,1,0,1}, dropping the eighth entry. An array of
     * seven or fewer entries is returned as the same array.
     */
    private static int[] sanitizeRepeatDays(int[] wdays) {
        if(wdays.length < 8) {
            return wdays;
        }
        int[] out = new int[7];
        for(int i =0; i < 7; i++) {
            out[i] = wdays[i];
        }
        return out;
    }

    /**
     * Only the start side is written. The repeating flag is true only for type 1, so TYPE_NONE and
     * TYPE_ONESHORT both map to false, and the date fields are copied for every type.
     */
    public static Schedule toSchedule(final ScheduleRule jsonScheduleRule) {

        Schedule schedule = new Schedule();
        schedule.setId(jsonScheduleRule.getId());
        schedule.setName(jsonScheduleRule.getName());
        schedule.setEnabled(jsonScheduleRule.enable());
        schedule.setRepeating(jsonScheduleRule.getRepeatType() == 1);

        schedule.setMin(jsonScheduleRule.getStartMins());
        schedule.setYear(jsonScheduleRule.getOneShortYear());
        schedule.setMonth(jsonScheduleRule.getOneShortMonth());
        schedule.setDay(jsonScheduleRule.getOneShortDay());
        schedule.setTimeOption(Schedule.TimeOption.fromValue(jsonScheduleRule.getStartOpt()));

        // The weekday list is set only for a seven-element mask and holds 1 or 0 per day in the
        // same order.
        boolean wdays[] = jsonScheduleRule.getWdays();
        if(wdays != null && wdays.length == 7) {
            List<Integer> sWDays = new ArrayList<>();
            schedule.setWday(sWDays);
            for (boolean wday : wdays) {
                sWDays.add(wday ? 1 : 0);
            }
        }

        schedule.setAction(Action.fromValue(jsonScheduleRule.getStartAction()));
        final LightState tmLightState = jsonScheduleRule.getSLightState();
        // The light state is left off when the mode equals "unkown", ignoring case. A null mode is
        // not excluded by this test.
        if(tmLightState != null && !"unkown".equalsIgnoreCase(tmLightState.getMode())) {
            com.midetec.iot.devices.common.LightState sLightState = new com.midetec.iot.devices.common.LightState();
            schedule.setLightState(sLightState);

            sLightState.setMode(LightMode.fromValue(tmLightState.getMode()));
            sLightState.setRelayState(tmLightState.getOnOff());
            sLightState.setHue(tmLightState.getHue());
            sLightState.setSaturation(tmLightState.getSaturation());
            sLightState.setColorTemperature(tmLightState.getColorTemp());
            sLightState.setBrightness(tmLightState.getBrightness());
            sLightState.setTransitionPeriod(tmLightState.getTransitionPeriod());
        }
        schedule.setSoffset(jsonScheduleRule.getStartOffset());
        return schedule;
    }

    /**
     * Object.clone gives a shallow copy, so the clone shares the weekday array and both LightState
     * objects with the original. Changing a flag or light value on one changes the other. null is
     * returned only from the catch path.
     */
    @Override
    protected Object clone() {
        try {
            return super.clone();
        }
        catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Getter overload of enable; enable(boolean) is the setter.
     */
    public boolean enable() {
        return enable;
    }

    public LightState getELightState() {
        return eLightState;
    }

    public int getEndAction() {
        return endAction;
    }

    public int getEndMins() {
        return endMins;
    }

    public int getEndOpt() {
        return endOpt;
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

    /**
     * TYPE_NONE and any unknown type leave the view untouched. A one-time rule shows a fixed
     * string in Roboto Medium. A repeating rule rebuilds the text as seven day names, each
     * followed by two spaces: selected days are dark grey in bold Noto Sans, and others are warm
     * grey. The spans cover only the name, not the spaces, and the same view is returned for
     * chaining.
     */
    @JsonIgnore
    public TextView getRepeatString(Context context, TextView repeatStringView) {
        if(type == TYPE_NONE) {

        }
        else if(type == TYPE_ONESHORT) {
            repeatStringView.setText(StringIds.schedule_one_time_only);
            RobotoTypefaces.applyRobotoMedium(repeatStringView, context);
        }
        else if(TYPE_REPEAT == type) {
            repeatStringView.setText("");
            for (int i = 0; i < wdays.length; i++) {
                String[] wdaysDesc = getWdayDesc(context);
                SpannableString dayspan = new SpannableString(wdaysDesc[i] + "  ");
                Typeface boldTypeface = TypefaceLoader.getTypeface(context, "NotoSans/NotoSans-Bold.ttf");
                if (wdays[i]) {
                    dayspan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, ColorRes.dark_gray)), 0, wdaysDesc[i].length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    dayspan.setSpan(new CustomTypefaceSpan("", boldTypeface), 0, wdaysDesc[i].length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                } else {
                    dayspan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, ColorRes.warm_grey)), 0, wdaysDesc[i].length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                repeatStringView.append(dayspan);
            }
        }

        return repeatStringView;
    }

    public int getRepeatType() {
        return type;
    }

    /**
     * Returns the localized sunrise or sunset word, or else the clock string up to its first
     * space. For a clock string such as "7:30 PM" this keeps "7:30", and getRuleDesc2 supplies the
     * am/pm part.
     */
    @JsonIgnore
    public String getRuleDesc(Context context) {
        StringBuilder str = new StringBuilder();
        if(startOpt == OPTION_SUNRISE) {
            str.append(context.getString(StringIds.event_sunrise));
        }
        else if(startOpt == OPTION_SUNSET){
            str.append(context.getString(StringIds.event_sunset));
        }
        else {
            str.append(TpTime.fromMinutesForLocale(startMins, context).toClockString(context).split(" ")[0]);
        }

        return str.toString();
    }

    /**
     * Returns an empty string unless the option is exactly OPTION_TIME and the device uses a
     * 12-hour clock. An amPm value of 2 gives "pm", and any other value gives "am".
     */
    @JsonIgnore
    public String getRuleDesc2(Context context) {
        if(startOpt != OPTION_TIME) {
            return "";
        }

        if(DateFormat.is24HourFormat(context)) {
            return "";
        }
        TpTime tpTime = TpTime.fromMinutesForLocale(startMins, context);
        return tpTime.amPm == 2 ? "pm" : "am";

    }

    public LightState getSLightState() {
        return sLightState;
    }

    public int getStartAction() {
        return startAction;
    }

    public int getStartMins() {
        return startMins;
    }

    public int getStartOffset() {
        return startOffset;
    }

    public int getStartOpt() {
        return startOpt;
    }

    /**
     * Unlike getRuleDesc, this keeps the whole clock string and uses the uppercase sunrise and
     * sunset labels.
     */
    @JsonIgnore
    public String getTimeStr(Context context) {
        StringBuilder timeString = new StringBuilder();
        if (startOpt == ScheduleRule.OPTION_SUNRISE) {
            timeString.append(context.getString(StringIds.event_sunrise_uppercase));
        } else if (startOpt == ScheduleRule.OPTION_SUNSET) {
            timeString.append(context.getString(StringIds.event_sunset_uppercase));
        } else {
            timeString.append(TpTime.fromMinutesForLocale(startMins, context).toClockString(context));
        }

        return timeString.toString();
    }

    public String getTmInfo() {
        return toInfoString();
    }

    /**
     * Gives 1 or 0 per weekday, Sunday first. For example, a Monday-to-Friday mask gives
     * [0,1,1,1,1,1,0].
     */
    @JsonIgnore
    public JSONArray getWDaysJSONArray() {
        JSONArray JSArray = new JSONArray();
        for (int i = 0; i < this.wdays.length; i++) {
            JSArray.put(wdays[i] ? 1 : 0);
        }
        return JSArray;
    }

    public boolean[] getWdays() {
        return wdays;
    }

    /**
     * True only for TYPE_REPEAT with all seven flags set. A one-time rule returns false even if
     * every flag is true.
     */
    @JsonIgnore
    public boolean isEverydayRepeat() {
        if (type == TYPE_REPEAT) {
            boolean[] wdays = this.getWdays();
            for (int i = 0; i < wdays.length; i++) {
                if(!wdays[i]) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Actions 2 and 3 report on only when the start light state's on/off value is 1. Action 1 is
     * always on, and 0, -1 or any other value is off.
     */
    public boolean isStartBulbOn() {
        boolean isStartBulbOn = false;
        int startAction = this.getStartAction();
        if(startAction == 2 || startAction == 3) {
            LightState sLightState = this.getSLightState();
            isStartBulbOn = sLightState.getOnOff() == 1;
        } else if(startAction == 1) {
            isStartBulbOn = true;
        }
        return isStartBulbOn;
    }

    public void setConflict(int conflict) {
        this.conflict = conflict;
    }


    /**
     * Changes the end light state in place and leaves its transition period unchanged.
     */
    public void setELightState(String name, int on_off, int hue, int saturation, int brightness, int color_temp) {
        this.eLightState.setMode(name);
        this.eLightState.setOnOff(on_off);
        this.eLightState.setHue(hue);
        this.eLightState.setSaturation(saturation);
        this.eLightState.setBrightness(brightness);
        this.eLightState.setColorTemp(color_temp);
    }

    public void setEndAction(int endAction) {
        this.endAction = endAction;
    }

    public void setEndMins(int endMins) {
        this.endMins = endMins;
    }

    public void setEndOpt(int endOpt) {
        this.endOpt = endOpt;
    }

    public void setId(String id) {
        this.id = id;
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
     * Order matters only for logging. The type is set to one-time, the single weekday flag comes
     * from wday, and setPointTime then clears the end option and action.
     */
    public void setOneShortPointTime(int year, int month, int day, int wday, int startMins, int startAction, int startOpt) {
        AppLog.info(TAG, "setOneShortPointTime: [year=" + year + ", month=" + month + ", day=" + day + ", wday=" + wday + ", mins=" + startMins + ", action=" + startAction + ", option=" + startOpt + "]");
        setRepeatType(TYPE_ONESHORT);
        setOneshortTime(year, month, day, wday);
        setPointTime(startMins, startAction, startOpt);
    }

    /**
     * Only the flag at index wday is set. A value outside 0–6, such as 7 or -1, leaves all seven
     * flags false.
     */
    public void setOneshortTime(int year, int month, int day, int wday) {
        this.year = year;
        this.month = month;
        this.day = day;
        for (int i = 0; i < wdays.length; i++) {
            this.wdays[i] = i == wday ? true:false;
        }
    }

    /**
     * Clears the end option and action but leaves endMins as it was, so toInfoString can still
     * show an old end minute.
     */
    public void setPointTime(int startMins, int startAction, int startOpt) {
        this.startOpt = startOpt;
        this.startMins = startMins;
        this.startAction = startAction;
        this.endOpt = OPTION_NONE;
        this.endAction = ACTION_NONE;
    }

    /**
     * setRepeatTime runs after the type and start time are already changed, so a rejected weekday
     * array throws with those changes kept and the date not zeroed.
     */
    public void setRepeatPointTime(int[] wdays, int startMins, int startAction, int startOpt) {
        AppLog.info(ScheduleRule.TAG, "setRepeatPointTime: [wdays=" + wdays + ", mins=" + startMins + ", action=" + startAction + ", option=" + startOpt + "]");
        setRepeatType(TYPE_REPEAT);
        setPointTime(startMins, startAction, startOpt);
        setRepeatTime(sanitizeRepeatDays(wdays));
        year = month = day = 0;
    }

    /**
     * Any nonzero entry counts as selected. For example, {2,0,0,0,0,0,1} selects Sunday and
     * Saturday.
     */
    public void setRepeatTime(int wdays[]) {
        if(wdays == null || wdays.length != this.wdays.length) {
            throw new IllegalArgumentException("wdays length must be " + this.wdays.length);
        }
        for (int i = 0; i < this.wdays.length; i++) {
            this.wdays[i] = wdays[i] != 0;
        }
    }

    public void setRepeatType(int type) {
        this.type = type;
    }

    /**
     * This overload leaves the transition period as it was; the seven-argument overload below also
     * sets it.
     */
    public void setSLightState(String name, int on_off, int hue, int saturation, int brightness, int color_temp) {
        this.sLightState.setMode(name);
        this.sLightState.setOnOff(on_off);
        this.sLightState.setHue(hue);
        this.sLightState.setSaturation(saturation);
        this.sLightState.setBrightness(brightness);
        this.sLightState.setColorTemp(color_temp);
    }

    public void setStartAction(int startAction) {
        this.startAction = startAction;
    }

    public void setStartMins(int startMins) {
        this.startMins = startMins;
    }

    public void setStartOffset(int offset) {
        this.startOffset = offset;
    }

    public void setStartOpt(int startOpt) {
        this.startOpt = startOpt;
    }

    /**
     * Layout is year,month,day, then the seven weekday bits joined by colons, then
     * startMins,startAction,endMins,endAction. A Monday-to-Friday rule at minute 450 with action 1
     * and no end gives "0,0,0,0:1:1:1:1:1:0,450,1,0,-1". The option, type, offset and light states
     * are not included.
     */
    @JsonIgnore
    public String toInfoString() {
        return String.format("%d,%d,%d,%d:%d:%d:%d:%d:%d:%d,%d,%d,%d,%d",
                this.year,this.month,this.day,
                this.wdays[0]?1:0,
                this.wdays[1]?1:0,
                this.wdays[2]?1:0,
                this.wdays[3]?1:0,
                this.wdays[4]?1:0,
                this.wdays[5]?1:0,
                this.wdays[6]?1:0,
                this.startMins,this.startAction,
                this.endMins,this.endAction
        );
    }

    public void enable(boolean enable) {
        this.enable = enable;
    }

    public void setSLightState(String mode, int onOff, int hue, int saturation, int brightness, int colorTemp, int transitionPeriod) {
        this.sLightState.setMode(mode);
        this.sLightState.setOnOff(onOff);
        this.sLightState.setHue(hue);
        this.sLightState.setSaturation(saturation);
        this.sLightState.setBrightness(brightness);
        this.sLightState.setColorTemp(colorTemp);
        this.sLightState.setTransitionPeriod(transitionPeriod);
    }
}
