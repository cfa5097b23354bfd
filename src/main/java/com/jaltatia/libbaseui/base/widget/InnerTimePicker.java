/*
 * Inflates a layout holding two NumberPickerView wheels, gives them two-digit hour and minute
 * labels, and registers itself as the value listener on both. The time is read as hour value × 60
 * plus minute value, and written by splitting a minute count back into the two wheels.
 * setMinuteOfDay notifies the time listener, while updateMinuteOfDay moves the wheels silently. A
 * user scroll reaches onValueChanged, which announces the new number through a live region and
 * then notifies the time listener. Colour and description setters pass straight through to both
 * wheels.
 */
package com.jaltatia.libbaseui.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import java.util.Arrays;

/**
 * Time-of-day picker: an hour wheel (00-23) and a minute wheel (00-59), read and set as minutes of the day.
 */
public class InnerTimePicker extends LinearLayout implements NumberPickerView.OnValueChangedListener {

    /**
     * Carries no value; the receiver reads getMinutesOfDay or isAm to learn the new time.
     */
    public interface OnTimeChangeListener {
        void onTimeChanged();
    }

    private static final int MINUTES_PER_DAY = 24 * 60;

    /**
     * updateDisplayedValues in the constructor sets a range of 0 to labels−1, so until
     * setHourRange the value equals the index of its label.
     */
    private final NumberPickerView hourPicker;
    private final NumberPickerView minPicker;
    /**
     * Only one listener is kept; setting another replaces it, and null is allowed because every
     * call site checks for it.
     */
    private OnTimeChangeListener listener;
    /**
     * Until setAccessibilityContentDescription runs, these "%s" patterns make the announcement
     * just the bare number.
     */
    private String hourDescSingular = "%s";
    private String hourDescPlural = "%s";
    private String minDescSingular = "%s";
    private String minDescPlural = "%s";

    public InnerTimePicker(Context context) {
        this(context, null);
    }

    public InnerTimePicker(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InnerTimePicker(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The wheels come from the inflated layout, so the layout must hold both ids or the wheel
        // fields end up null.
        LayoutInflater.from(context).inflate(LayoutIds.layout_hour_min_picker_view, this, true);
        hourPicker = findViewById(ResourceIds.hour_picker);
        minPicker = findViewById(ResourceIds.min_picker);
        hourPicker.updateDisplayedValues(PickerOptions.getTwoDigitHours());
        minPicker.updateDisplayedValues(PickerOptions.getMinuteLabels());
        // Registered after the labels are set; NumberPickerView.updateDisplayedValues and setValue
        // never call the value listener in any case.
        hourPicker.setOnValueChangedListener(this);
        minPicker.setOnValueChangedListener(this);
    }

    public void setOnTimePickerChangeListener(OnTimeChangeListener listener) {
        this.listener = listener;
    }

    public int getMinutesOfDay() {
        // Example: hour wheel 13 and minute wheel 45 give 13 × 60 + 45 = 825.
        return hourPicker.getValue() * 60 + minPicker.getValue();
    }

    /** Whether the wheels stand before noon (hours 0 to 11). */
    public boolean isAm() {
        return getMinutesOfDay() < 12 * 60;
    }

    /** Moves the wheels to the given minute of the day and tells the listener. */
    public void setMinuteOfDay(int minuteOfDay) {
        updateMinuteOfDay(minuteOfDay);
        if (listener != null) {
            listener.onTimeChanged();
        }
    }

    /** Moves the wheels without telling the listener; 1440 wraps to 00:00. */
    public void updateMinuteOfDay(int minuteOfDay) {
        // The double modulo also wraps negative input: −30 % 1440 is −30, plus 1440 is 1410, so
        // the wheels show 23:30.
        int minutes = ((minuteOfDay % MINUTES_PER_DAY) + MINUTES_PER_DAY) % MINUTES_PER_DAY;
        // NumberPickerView.setValue does not call notifyValueChange, so onValueChanged does not
        // run here.
        hourPicker.setValue(minutes / 60);
        minPicker.setValue(minutes % 60);
    }

    /** Whether the wheels take the user's scrolling. */
    public void setTimeSelectEnabled(boolean enabled) {
        hourPicker.setEnabled(enabled);
        minPicker.setEnabled(enabled);
    }

    /** Limits the hour wheel to the hours from min to max. */
    public void setHourRange(int min, int max) {
        // Labels are cleared first so the old array does not limit the range while min and max
        // change. Example: setHourRange(8, 17) copies labels 8 to 17, which is 10 labels for 10
        // values, so NumberPickerView does not shrink the range.
        hourPicker.setDisplayedValues(null);
        hourPicker.setMinValue(min);
        hourPicker.setMaxValue(max);
        hourPicker.setDisplayedValues(Arrays.copyOfRange(PickerOptions.getTwoDigitHours(), min, max + 1));
    }

    public void setTextColor(int color) {
        // The wheels change selected colour only on Android 10 and later, because NumberPickerView
        // guards setTextColor by SDK level.
        hourPicker.setSelectedTextColor(color);
        minPicker.setSelectedTextColor(color);
        hourPicker.setHintTextColor(color);
        minPicker.setHintTextColor(color);
    }

    /** Colour of the wheels' values; setTextColor sets it together with the labels'. */
    public void setSelectedTextColor(int color) {
        hourPicker.setSelectedTextColor(color);
        minPicker.setSelectedTextColor(color);
    }

    /** Colour of the labels beside the wheels. */
    public void setTextColorNormal(int color) {
        hourPicker.setHintTextColor(color);
        minPicker.setHintTextColor(color);
    }

    /**
     * The same strings serve two roles. Each wheel appends one after its shown text as its content
     * description, while onValueChanged uses them as format patterns for the spoken announcement.
     */
    public void setAccessibilityContentDescription(String hourDescSingular, String hourDescPlural, String minDescSingular, String minDescPlural, Boolean isPlural) {
        this.hourDescSingular = hourDescSingular;
        this.hourDescPlural = hourDescPlural;
        this.minDescSingular = minDescSingular;
        this.minDescPlural = minDescPlural;
        hourPicker.setContentDescriptionInTimePicker(hourDescSingular, hourDescPlural, isPlural);
        minPicker.setContentDescriptionInTimePicker(minDescSingular, minDescPlural, isPlural);
    }

    @Override
    public void onValueChanged(NumberPickerView picker, int oldVal, int newVal) {
        // Both 0 and 1 take the singular form here. The wheels' own descriptions pick the plural
        // form for every number except ±1.
        boolean isSingular = picker.getDisplayedNumber() == 1 || picker.getDisplayedNumber() == 0;
        if (picker == hourPicker) {
            AccessibilityUtilsKt.makeLiveRegion(picker, String.format(isSingular ? hourDescSingular : hourDescPlural, picker.getDisplayedNumber()));
        } else {
            AccessibilityUtilsKt.makeLiveRegion(picker, String.format(isSingular ? minDescSingular : minDescPlural, picker.getDisplayedNumber()));
        }
        // Runs only after NumberPickerView has filtered the change: the value must differ, and it
        // is reported only when scrolling is idle or has just settled.
        if (listener != null) {
            listener.onTimeChanged();
        }
    }
}
