/*
 * Holds a seven-slot boolean week marking which days a schedule repeats on, with slot 0 as Sunday
 * through slot 6 as Saturday, as the single-letter labels and the string-id switch show. Static
 * factories build it from a 0/1 integer list or a list of day objects, and
 * getRepeatInfoAsIntegerList turns it back into the 0/1 form. Query methods classify the pattern
 * as every day, weekdays only, weekend only or no days. getRuleScheduleString tries those checks
 * in that order before listing day names, and setRepeatString draws the slots as styled letters in
 * a TextView.
 */
package com.jaltatia.hellotp.features.rules.builder.schedulepickers.model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.widget.TextView;

import com.jaltatia.hellotp.ui.CustomTypefaceSpan;
import com.midetec.common.date.DayOfWeek;

import app.resources4.StringIds;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RepeatInfo implements Serializable {

    /**
     * Fixed so serialized instances stay readable across builds while the fields keep the same
     * shape.
     */
    private static final long serialVersionUID = 6876762293908795666L;

    /**
     * Always seven slots; the single-day getter and setter check indexes against this length, so
     * indexes of 7 or more read as false and are ignored on write.
     */
    private boolean info[] = new boolean[7];

    public static final String[] wdayDesc = new String[]{"S", "M", "T", "W", "T", "F", "S"};

    /**
     * Emits one entry per slot, 1 for selected and 0 otherwise, so Monday to Friday gives
     * [0,1,1,1,1,1,0]; getRepeatInfoFromRepetitionIntegerList reads this form back.
     */
    public static List<Integer> getRepeatInfoAsIntegerList(RepeatInfo repeatInfo) {
        List<Integer> list = new ArrayList<Integer>();
        for (int i = 0; i < repeatInfo.getRepeatInfo().length; i++) {
            if (repeatInfo.getSingleDayRepeatInfo(i)) {
                list.add(Integer.valueOf(1));
            } else {
                list.add(Integer.valueOf(0));
            }
        }
        return list;
    }

    /**
     * Position i of the list drives slot i: only the value 1 selects a day and any other value
     * clears it. Entries past the seventh are dropped, and a null or empty list yields no selected
     * days.
     */
    public static RepeatInfo getRepeatInfoFromRepetitionIntegerList(List<Integer> repetitionList) {
        RepeatInfo repeatInfo = new RepeatInfo();

        if (repetitionList != null && !repetitionList.isEmpty()) {
            for (int i = 0; i < repetitionList.size(); i++) {
                if (repetitionList.get(i) == 1) {
                    repeatInfo.setSingleDayRepeatInfo(i, true);
                } else {
                    repeatInfo.setSingleDayRepeatInfo(i, false);
                }
            }
        }

        return repeatInfo;
    }

    /**
     * Each day's id minus one picks the slot, so id 1 lands in slot 0. Days absent from the list
     * stay unselected, and a duplicate just sets the same slot again.
     */
    public static RepeatInfo getRepeatInfoFromArrayList(List<DayOfWeek> repetitions) {
        RepeatInfo repeatInfo = new RepeatInfo();

        if (repetitions != null && !repetitions.isEmpty()) {
            for (int i = 0; i < repetitions.size(); i++) {
                repeatInfo.setSingleDayRepeatInfo(repetitions.get(i).getId() - 1, true);
            }
        }
        return repeatInfo;
    }

    /**
     * Maps a slot index to its weekday string resource; -1 comes back only for indexes outside
     * 0..6, which the loop in getRuleScheduleString never passes.
     */
    private int weekdaysStringIdResolver(int day) {
        switch (day) {
            case 0:
                return StringIds.weekdays_sun;
            case 1:
                return StringIds.weekdays_mon;
            case 2:
                return StringIds.weekdays_tue;
            case 3:
                return StringIds.weekdays_wed;
            case 4:
                return StringIds.weekdays_thur;
            case 5:
                return StringIds.weekdays_fri;
            case 6:
                return StringIds.weekdays_sat;
            default:
                return -1;
        }
    }

    /**
     * Returns the backing array itself, so writes to it change this object.
     */
    public boolean[] getRepeatInfo() {
        return info;
    }

    /**
     * The named patterns are tested before the per-day list, so a full week reads as every day
     * rather than seven names. Otherwise each selected day's name is appended with a trailing
     * space: Sunday and Wednesday give both names, each followed by a space, and no selected days
     * give an empty string.
     */
    public String getRuleScheduleString(Resources resources){
        if(isEveryDay()){
            return resources.getString(StringIds.smart_action_every_day);
        } else if(isOnlyWeekdays()){
            return resources.getString(StringIds.smart_action_every_weekdays);
        } else if (isOnlyWeekend()){
            return resources.getString(StringIds.smart_action_every_weekends);
        } else {
            StringBuilder builder = new StringBuilder();
            for(int i = 0 ; i < 7; i++){
                if(info[i] && weekdaysStringIdResolver(i) != -1){
                    builder.append(resources.getString(weekdaysStringIdResolver(i)) + " ");
                }
            }
            return builder.toString();
        }
    }

    /**
     * Indexes of 7 or more read as unselected instead of throwing.
     */
    public boolean getSingleDayRepeatInfo(int day) {

        if (day < info.length) {
            return info[day];
        } else {
            return false;
        }
    }

    /**
     * True only when all seven slots are set.
     */
    public boolean isEveryDay() {
        int totalDays = info.length, daysSelected = 0;

        for (boolean day : info) {
            if (day) {
                daysSelected++;
            }
        }

        return daysSelected == totalDays;
    }

    /**
     * True when no day is selected at all.
     */
    public boolean isOneTimeSchedule() {
        for (boolean day : info) {
            if (day) {
                return false;
            }
        }
        return true;
    }

    /**
     * Requires Monday through Friday all set and both Sunday and Saturday clear; any other mix,
     * such as Monday to Thursday, is false.
     */
    public boolean isOnlyWeekdays() {

        boolean onlyWeekdays = false;

        if (!info[0] && !info[6]) {
            onlyWeekdays = true;
        }

        boolean weekdays = false;

        if (info[1] && info[2] && info[3] && info[4] && info[5]) {
            weekdays = true;
        }

        return onlyWeekdays && weekdays;
    }

    /**
     * Mirror of isOnlyWeekdays: Sunday and Saturday both set, and Monday through Friday all clear.
     */
    public boolean isOnlyWeekend() {
        boolean weekendInfo = false;

        if (info[0] && info[6]) {
            weekendInfo = true;
        }

        boolean quedayInfo = false;

        if (!info[1] && !info[2] && !info[3] && !info[4] && !info[5]) {
            quedayInfo = true;
        }

        return weekendInfo && quedayInfo;
    }

    /**
     * Clears the view, then appends seven letters in Sunday-first order, each followed by two
     * spaces.
     */
    public void setRepeatString(Context context, TextView textView) {

        textView.setText("");
        for (int i = 0; i < info.length; i++) {
            SpannableString spanstring = new SpannableString(wdayDesc[i] + "  ");

            Typeface font = Typeface.createFromAsset(context.getAssets(), "Roboto/Roboto-Light.ttf");
            Typeface boldFont = Typeface.createFromAsset(context.getAssets(), "Roboto/Roboto-Medium.ttf");

            // Only the letter itself (span 0..1) gets a font: the medium face marks a selected
            // day, and the light face marks an unselected one.
            if (info[i]) {
                spanstring.setSpan(new CustomTypefaceSpan("", boldFont), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            } else {
                spanstring.setSpan(new CustomTypefaceSpan("", font), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            textView.append(spanstring);
        }
    }

    /**
     * The factories and RepetitionBoxView.getRepeatInfo fill slots through this setter.
     */
    public void setSingleDayRepeatInfo(int day, boolean bool) {
        // checking if day is withing scope of info array
        if (day < info.length) {
            info[day] = bool;
        }
    }

    @Override
    public String toString() {
        // Prints the slots as 0/1 in Sunday-first order, such as "[0,1,1,1,1,1,0]" for weekdays;
        // Locale.US keeps the digits ASCII whatever the device locale.
        return String.format(Locale.US, "[%d,%d,%d,%d,%d,%d,%d]", info[0] ? 1 : 0, info[1] ? 1 : 0, info[2] ? 1 : 0,
                info[3] ? 1 : 0, info[4] ? 1 : 0, info[5] ? 1 : 0, info[6] ? 1 : 0);
    }
}
