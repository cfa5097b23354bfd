/*
 * Shows a schedule picker with always, day, night and custom rows, whose selection lives in four
 * observable booleans handed to a data-binding layout. The constructor reads styled attributes for
 * the title and for which rows to show, inflates the layout, and lets refreshViews wire the
 * observables and hide disabled rows. A row click only forwards to the ScheduleListener and sets
 * no flag itself. Only selectAlways and selectCustom change the flags, each clearing all four
 * first. selectCustom parses an "HHMM-HHMM,days" string into minute offsets, display text, a
 * midnight-crossing flag and a day mask.
 */
package com.jaltatia.iot.view.ipcamera.setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.jaltatia.iot.databinding.LayoutScheduleViewBinding;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils;

import attrs.AttrStyleables;

/**
 * Lets the user choose an always, day, night or custom schedule.
 */
public class ScheduleView extends LinearLayout {
    interface ScheduleListener {
        void onNightSelected();
        void onAlwaysSelected();
        void onDaySelected();
        void onCustomSelected();
        void onCustomOptionClick();
    }

    /**
     * Uses the same format applySchedule parses, meaning 09:00 to 18:00, and its mask 127 equals
     * the 0b1111111 default of scheduleDays.
     */
    private final String defaultSchedule = "0900-1800,127";
    private LayoutScheduleViewBinding binding;
    private final ObservableBoolean alwaysSelected = new ObservableBoolean(false);
    private final ObservableBoolean daySelected = new ObservableBoolean(  false);
    private final ObservableBoolean nightSelected = new ObservableBoolean( false);
    private final ObservableBoolean customSelected = new ObservableBoolean( false);
    /**
     * Holds minutes since midnight, so 540 and 1080 match the times in defaultSchedule until
     * applySchedule overwrites them.
     */
    private int startTime = 9 * 60;
    private int endTime = 18 * 60;
    private String customScheduleTime = defaultSchedule;
    private boolean enableStartTimeEqualEndTime;
    private boolean showAlwaysRow;
    private boolean showNightRow;
    private boolean showDayRow;
    private boolean showCustomRow;
    private int titleResId;

    private final ObservableField<String> startTimeText = new ObservableField<>();
    private final ObservableField<String> endTimeText = new ObservableField<>();
    /**
     * Holds a seven-bit day mask whose default has all seven bits set, so it equals 127.
     */
    private final ObservableInt scheduleDays = new ObservableInt(0b111_111_1);
    /**
     * Is true whenever the parsed end time is not after the start time.
     */
    private final ObservableBoolean spansMidnight = new ObservableBoolean(false);

    private ScheduleListener scheduleListener;

    public ScheduleListener getScheduleListener() {
        return scheduleListener;
    }
    /**
     * Chooses the callback by clicked view id, and a click with no listener set is silently
     * dropped.
     */
    private final OnClickListener optionClickListener = new OnClickListener(){

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.rl_schedule_night:
                    if (scheduleListener != null) {
                        scheduleListener.onNightSelected();
                    }
                    break;
                case R.id.rl_schedule_always:
                    if (scheduleListener != null) {
                        scheduleListener.onAlwaysSelected();
                    }
                    break;
                case R.id.rl_schedule_day:
                    if (scheduleListener != null) {
                        scheduleListener.onDaySelected();
                    }
                    break;
                case R.id.rl_schedule_custom:
                    if (scheduleListener != null) {
                        scheduleListener.onCustomSelected();
                    }
                    break;
                case R.id.rl_schedule_custom_option:
                    if (scheduleListener != null) {
                        scheduleListener.onCustomOptionClick();
                    }
                    break;
            }
        }
    };

    public ScheduleView(Context context) {
        this(context, null);
    }

    public ScheduleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Omitted attributes default to all four rows shown, equal start and end disallowed, and the
     * motion-detection title.
     */
    public ScheduleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrStyleables.ScheduleView);
        enableStartTimeEqualEndTime = typedArray.getBoolean(AttrStyleables.ScheduleView_enableStartEqualEnd, false);
        showAlwaysRow = typedArray.getBoolean(AttrStyleables.ScheduleView_enableScheduleAlways, true);
        showNightRow = typedArray.getBoolean(AttrStyleables.ScheduleView_enableScheduleOnlyNight, true);
        showDayRow = typedArray.getBoolean(AttrStyleables.ScheduleView_enableScheduleOnlyDay, true);
        showCustomRow = typedArray.getBoolean(AttrStyleables.ScheduleView_enableScheduleCustom, true);
        titleResId = typedArray.getResourceId(AttrStyleables.ScheduleView_title, R.string.camera_alarm_when_motion_detected);
        // The TypedArray is recycled as soon as its values are copied into fields, before
        // inflation.
        typedArray.recycle();
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to root inflates the layout directly into this LinearLayout.
        binding = DataBindingUtil.inflate(
                inflater, R.layout.layout_schedule_view, this, true);
        refreshViews();
    }

    private void resetSelection() {
        alwaysSelected.set(false);
        daySelected.set(false);
        nightSelected.set(false);
        customSelected.set(false);
    }

    private void refreshViews() {
        if (binding == null) return;
        // The layout gets the observables themselves, so later set calls on them update the views
        // without another refreshViews.
        binding.setClickListener(optionClickListener);
        binding.setAlwaysSelected(alwaysSelected);
        binding.setDaySelected(daySelected);
        binding.setNightSelected(nightSelected);
        binding.setCustomSelected(customSelected);
        binding.setStartTimeText(startTimeText);
        binding.setEndTimeText(endTimeText);
        binding.setScheduleDays(scheduleDays);
        binding.setSpansMidnight(spansMidnight);

        binding.tvScheduleTitle.setText(titleResId);
        // Rows are only ever hidden here, never shown again.
        if (!showAlwaysRow) {
            binding.rlScheduleAlways.setVisibility(GONE);
        }
        if(!showNightRow){
            binding.rlScheduleNight.setVisibility(GONE);
        }
        if(!showDayRow){
            binding.rlScheduleDay.setVisibility(GONE);
        }
        if(!showCustomRow){
            // Hiding the custom row also clears its flag, although a later selectCustom can still
            // set it.
            customSelected.set(false);
            binding.rlScheduleCustom.setVisibility(GONE);
        }
        // The day and night windows are fixed at 480 and 1200 minutes (08:00 and 20:00), and the
        // night line shows the same two times in reverse order.
        int sunriseStartTime = 8 * 60;
        int sunsetStartTime = 20 * 60;
        String dayStartText = TimeFormatUtils.formatMinutesOfDay(getContext(), sunriseStartTime);
        String nightStartText = TimeFormatUtils.formatMinutesOfDay(getContext(), sunsetStartTime);
        binding.tvDayTime.setText(getContext().getResources().getString(R.string.patrol_schedule_time, dayStartText, nightStartText));
        binding.tvNightTime.setText(getContext().getResources().getString(R.string.patrol_schedule_time, nightStartText, dayStartText));
    }

    /**
     * Expects each time as at least four leading digits and a comma before the day mask. For
     * example, "2200-0630,62" gives days 62, start 22*60+0=1320, end 6*60+30=390, and
     * spansMidnight true because 390 <= 1320. A missing comma or dash throws
     * ArrayIndexOutOfBoundsException, a too-short time throws StringIndexOutOfBoundsException, and
     * non-digits throw NumberFormatException.
     */
    private void applySchedule(String schedule){
        String[] strings = schedule.split(",");
        int days = Integer.valueOf(strings[1]);
        String[] startEnd = strings[0].split("-");

        int startTimeInMinutes = Integer.valueOf(startEnd[0].substring(0, 2)) * 60 + Integer.valueOf(startEnd[0].substring(2, 4));
        int endTimeInMinutes = Integer.valueOf(startEnd[1].substring(0, 2)) * 60 + Integer.valueOf(startEnd[1].substring(2, 4));
        startTime = startTimeInMinutes;
        endTime = endTimeInMinutes;
        final String startText = TimeFormatUtils.formatMinutesOfDay(getContext(), startTime);
        final String endText = TimeFormatUtils.formatMinutesOfDay(getContext(), endTime);
        startTimeText.set(startText);
        endTimeText.set(endText);
        // Equal start and end, such as "0900-0900", also sets the flag.
        spansMidnight.set(endTime <= startTime);
        scheduleDays.set(days);
    }

    /**
     * Leaves the times, day mask and customScheduleTime as they were.
     */
    public void selectAlways(){
        resetSelection();
        alwaysSelected.set(true);
    }

    /**
     * The string is stored before parsing, so if parsing throws, customScheduleTime holds the bad
     * string, no row is selected, and the old times stay.
     */
    public void selectCustom(String schedule) {
        resetSelection();
        customScheduleTime = schedule;
        applySchedule(schedule);
        this.customSelected.set(true);
    }

    /**
     * Returns the last string stored, which after setCustomScheduleTime may not match the parsed
     * times and days.
     */
    public String getCustomScheduleTime() {
        return customScheduleTime;
    }

    public int getEndTime() {
        return endTime;
    }

    /**
     * Reads the mask from the observable, so it reflects the last applySchedule or the 127
     * default.
     */
    public int getScheduleDays() {
        return scheduleDays.get();
    }

    public int getStartTime() {
        return startTime;
    }

    /**
     * Stores the string without parsing it, so start, end, days and the displayed text keep their
     * previous values.
     */
    public void setCustomScheduleTime(String customScheduleTime) {
        this.customScheduleTime = customScheduleTime;
    }

    public void setEnableStartTimeEqualEndTime(boolean enableStartTimeEqualEndTime) {
        this.enableStartTimeEqualEndTime = enableStartTimeEqualEndTime;
    }

    public void setScheduleListener(ScheduleListener scheduleListener) {
        this.scheduleListener = scheduleListener;
    }
}
