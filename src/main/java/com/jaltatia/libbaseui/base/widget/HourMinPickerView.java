/*
 * The hour wheel holds hours directly, while the minute wheel holds an index that is multiplied by
 * minStep and shown as labelled text. The setters only store ranges, limits and defaults;
 * initPicker must be called afterwards to push them to the wheels, and the constructor has already
 * called it once with the defaults. Every wheel move is combined into minutes, clamped to the
 * minimum and maximum, snapped back on the wheels when out of range, and reported to the listener.
 * setTimeInMinutes follows the same clamp, but it sets the wheels without calling the listener.
 */
package com.jaltatia.libbaseui.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.jaltatia.libbaseui.databinding.LayoutHourMinPickerViewBinding;

import java.util.Locale;

import app.resources.StringIds;

/**
 * Hour and minute wheels that together pick a duration in minutes, kept within a minimum and a maximum.
 */
public class HourMinPickerView extends FrameLayout {

    public interface OnTimeChangeListener {
        void onTimeChanged(int minutes);
    }

    private final LayoutHourMinPickerViewBinding binding;
    private OnTimeChangeListener listener;
    /**
     * Minutes represented by one step of the minute wheel.
     */
    private int minStep = 1;
    private int minuteIndexMin = 0;
    /**
     * Index bounds of the minute wheel, not minutes; the minutes are the index times minStep.
     */
    private int minuteIndexMax = 59;
    private int hourMin = 0;
    private int hourMax = 23;
    private int defaultMinutes = 0;
    private int minimumMinutes = 0;
    /**
     * 1439, that is 23:59.
     */
    private int maximumMinutes = 24 * 60 - 1;
    /**
     * Zero counts as "not set", and initPicker then shows defaultMinutes instead.
     */
    private int timeInMinutes;

    public HourMinPickerView(Context context) {
        this(context, null);
    }

    public HourMinPickerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HourMinPickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = LayoutHourMinPickerViewBinding.inflate(LayoutInflater.from(context), this, true);
        binding.hourPicker.setOnValueChangedListener((picker, oldVal, newVal) -> onWheelChanged());
        binding.minPicker.setOnValueChangedListener((picker, oldVal, newVal) -> onWheelChanged());
        initPicker(false);
    }

    public void setMinStep(int minStep) {
        this.minStep = Math.max(1, minStep);
        // With minStep 5 this gives 60/5 - 1 = 11, so the labels run 00..55; it only ever lowers
        // the maximum, and a later setMinuteIndexRange overrides it.
        this.minuteIndexMax = Math.min(minuteIndexMax, 60 / this.minStep - 1);
    }

    public void setMinuteIndexRange(int min, int max) {
        minuteIndexMin = min;
        minuteIndexMax = max;
    }

    public void setHourRange(int min, int max) {
        hourMin = min;
        hourMax = max;
    }

    public void setDefaultMinutes(int minutes) {
        defaultMinutes = minutes;
    }

    public void setMinimumMinutes(int minutes) {
        minimumMinutes = minutes;
    }

    public void setMaximumMinutes(int minutes) {
        maximumMinutes = minutes;
    }

    public void setOnTimeChangeListener(OnTimeChangeListener listener) {
        this.listener = listener;
    }

    public void setHintsVisible(boolean visible) {
        binding.hourPicker.setHintText(visible ? getContext().getString(StringIds.common_hours, "").trim() : null);
        binding.minPicker.setHintText(visible ? getContext().getString(StringIds.time_minutes, "").trim() : null);
    }

    /**
     * Applies the ranges set so far to the wheels and shows the current time, or the default when none was set.
     */
    public void initPicker(boolean wrapSelectorWheel) {
        // The displayed values are cleared before the range changes, because NumberPicker rejects
        // a displayed-values array shorter than the range.
        binding.hourPicker.setDisplayedValues(null);
        binding.hourPicker.setMinValue(hourMin);
        binding.hourPicker.setMaxValue(hourMax);
        binding.hourPicker.setWrapSelectorWheel(wrapSelectorWheel);
        String[] minuteTexts = new String[minuteIndexMax - minuteIndexMin + 1];
        for (int i = 0; i < minuteTexts.length; i++) {
            // Labels are index times step: step 15 with indices 0..3 gives 00, 15, 30, 45.
            minuteTexts[i] = String.format(Locale.getDefault(), "%02d", (minuteIndexMin + i) * minStep);
        }
        binding.minPicker.setDisplayedValues(null);
        binding.minPicker.setMinValue(minuteIndexMin);
        binding.minPicker.setMaxValue(minuteIndexMax);
        binding.minPicker.setDisplayedValues(minuteTexts);
        binding.minPicker.setWrapSelectorWheel(wrapSelectorWheel);
        // A stored time of 0 falls back to the default, so a picked 0 is replaced after a re-init.
        setTimeInMinutes(timeInMinutes > 0 ? timeInMinutes : defaultMinutes);
    }

    public void setTimeInMinutes(int minutes) {
        // For example, with limits 5..120, a value of 150 becomes 120, which is hour 2 and minute
        // index 0.
        timeInMinutes = clamp(minutes);
        binding.hourPicker.setValue(timeInMinutes / 60);
        // The division truncates: 37 minutes with step 5 selects index 7 (shown as 35), while
        // getTimeInMinutes still returns 37.
        binding.minPicker.setValue(timeInMinutes % 60 / minStep);
    }

    public int getTimeInMinutes() {
        return timeInMinutes;
    }

    private void onWheelChanged() {
        // For example, hour 1 and minute index 6 with step 5 give 60 + 30 = 90.
        int picked = binding.hourPicker.getValue() * 60 + binding.minPicker.getValue() * minStep;
        int clamped = clamp(picked);
        if (clamped != picked) {
            // Moves the wheels to the clamped value; with a minimum of 10 and step 5, wheels at
            // 0:05 jump to index 2. NumberPicker.setValue does not call the value listener, so
            // this does not recurse.
            setTimeInMinutes(clamped);
        } else {
            timeInMinutes = picked;
        }
        // Reports after every wheel move, with the clamped value, even when it has not changed.
        if (listener != null) {
            listener.onTimeChanged(timeInMinutes);
        }
    }

    private int clamp(int minutes) {
        // When the minimum exceeds the maximum, the result is always the minimum.
        return Math.max(minimumMinutes, Math.min(maximumMinutes, minutes));
    }
}
