/*
 * Provides a signed time offset in minutes picked with three wheels: a before/after sign wheel, a
 * first wheel and a second wheel. getTimeOffset always returns (first*60 + second), negated when
 * the visible sign wheel is at 0. In hour mode the wheels show hours (limited by maxDay) and
 * minutes; in minute mode the sign wheel is hidden and the labels switch to minutes and seconds.
 * Each wheel change reports the new offset to the listener and announces the value through a live
 * region, using singular or plural formats set by setAccessibilityContentDescription.
 * setOffsetTime calls updateDisplayMode first, so the wheels show the right labels before their
 * values are set.
 */
package com.jaltatia.libbaseui.base.widget;

import time.format.TimeFormatUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.resources.ResourceIds;
import app.resources.LayoutIds;
import app.resources.StringIds;

import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

public class InnerTimeOffsetPicker extends LinearLayout implements NumberPickerView.OnValueChangedListener {
    public interface OnTimePickerChangeListener {
        void onTimeOffsetChanged(int timeOffset);
    }

    private Context context;
    private NumberPickerView offsetPicker, hourPicker, minPicker;
    private TextView unitText;
    private OnTimePickerChangeListener timeOffsetListener;
    /**
     * When true, the sign wheel is hidden and the hour unit label is no longer switched between
     * singular and plural.
     */
    private boolean isMinuteMode = false;
    private String hourDescSingular, hourDescPlural, minDescSingular, minDescPlural;

    public InnerTimeOffsetPicker(Context context) {
        this(context, null);
    }

    public InnerTimeOffsetPicker(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InnerTimeOffsetPicker(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (TimeFormatUtils.isRtlLayout(getContext())) {
            // RTL uses a separate layout, while the view ids looked up below stay the same in
            // both.
            LayoutInflater.from(context).inflate(LayoutIds.common_time_offset_picker_rtl, this, true);
        } else {
            LayoutInflater.from(context).inflate(LayoutIds.common_time_offset_picker, this, true);
        }
        this.context = context;
        offsetPicker = findViewById(ResourceIds.offset_picker);
        hourPicker = findViewById(ResourceIds.hour_picker);
        minPicker = findViewById(ResourceIds.min_picker);
        unitText = findViewById(ResourceIds.tv_picker_first);
        hourPicker.setOnValueChangedListener(this);
        minPicker.setOnValueChangedListener(this);
        offsetPicker.setOnValueChangedListener(this);
        offsetPicker.setWrapSelectorWheel(false);
        hourPicker.setWrapSelectorWheel(false);
        minPicker.setWrapSelectorWheel(false);
        // This call stores empty formats; the assignments after it replace them with "%s", so
        // announcements read the bare number until real formats are supplied.
        setAccessibilityContentDescription("", "", "", true);
        hourDescSingular = "%s";
        hourDescPlural = "%s";
        minDescSingular = "%s";
        minDescPlural = "%s";
    }

    private void scheduleUnitTextUpdate() {
        if (hourPicker != null && unitText != null && !isMinuteMode) {
            // Posting defers the label change to the label's message queue, so it reads the wheel
            // value after the current update has been handled.
            unitText.post(this::updateUnitText);
        }
    }

    private void updateUnitText() {
        // A value of 1 shows the singular hour unit; any other value shows the plural unit.
        unitText.setText(hourPicker.getValue() == 1 ? StringIds.common_hr : StringIds.plug_time_unit_hrs);
    }

    private void onHourScroll(NumberPickerView view, int scrollState) {
        scheduleUnitTextUpdate();
    }

    private void setContentDescriptions(String hourDescSingular, String hourDescPlural, String minDescSingular, String minDescPlural) {
        this.hourDescSingular = hourDescSingular;
        this.hourDescPlural = hourDescPlural;
        this.minDescSingular = minDescSingular;
        this.minDescPlural = minDescPlural;
    }

    public void updateDisplayMode(boolean isMinuteMode, int maxDay) {
        this.isMinuteMode = isMinuteMode;
        offsetPicker.setVisibility(isMinuteMode ? GONE : VISIBLE);
        if (isMinuteMode) {
            unitText.setText(StringIds.plug_time_unit_min);
            ((TextView) findViewById(ResourceIds.tv_picker_second)).setText(StringIds.plug_time_unit_sec);
            hourPicker.updateDisplayedValues(PickerOptions.getMinuteLabels());
            minPicker.updateDisplayedValues(PickerOptions.getMinutes());
        } else {
            unitText.setText(StringIds.plug_time_unit_hrs);
            ((TextView) findViewById(ResourceIds.tv_picker_second)).setText(StringIds.plug_time_unit_min);
            offsetPicker.updateDisplayedValues(PickerOptions.getBeforeAfterLabels(context));
            hourPicker.updateDisplayedValues(PickerOptions.getIndexLabels(maxDay));
            minPicker.updateDisplayedValues(PickerOptions.getMinuteLabels());
            // While the first wheel scrolls in hour mode, the unit label is kept matched to its
            // value.
            hourPicker.setOnScrollListener(this::onHourScroll);
            // A maxDay of 0 hides the hour wheel and its unit, so only minutes can be chosen.
            unitText.setVisibility(maxDay != 0 ? VISIBLE : GONE);
            hourPicker.setVisibility(maxDay != 0 ? VISIBLE : GONE);
        }
    }

    public int getTimeOffset() {
        // A hidden sign wheel or a value other than 0 makes the result positive: before, 2 and 30
        // gives -(2*60 + 30) = -150.
        return (offsetPicker.getVisibility() != VISIBLE || offsetPicker.getValue() != 0 ? 1 : -1) * (hourPicker.getValue() * 60 + minPicker.getValue());
    }

    @Override
    public void onValueChanged(NumberPickerView picker, int oldVal, int newVal) {
        if (timeOffsetListener != null) {
            timeOffsetListener.onTimeOffsetChanged(getTimeOffset());
        }
        // A displayed number of 0 or 1 uses the singular format; other numbers use the plural
        // format.
        boolean isSingular = picker.getDisplayedNumber() == 1 || picker.getDisplayedNumber() == 0;
        if (picker.getId() == hourPicker.getId()) {
            AccessibilityUtilsKt.makeLiveRegion(picker, String.format(isSingular ? hourDescSingular : hourDescPlural, picker.getDisplayedNumber()));
        } else if (picker.getId() == minPicker.getId()) {
            AccessibilityUtilsKt.makeLiveRegion(picker, String.format(isSingular ? minDescSingular : minDescPlural, picker.getDisplayedNumber()));
        } else if (picker.getId() == offsetPicker.getId()) {
            AccessibilityUtilsKt.makeLiveRegion(picker, picker.getDisplayedString());
        }
    }

    public void setAccessibilityContentDescription(String hourDesc, String minDesc, String codeDesc, Boolean isPlural) {
        // This overload uses one string for both the singular and plural forms of each wheel.
        setContentDescriptions(hourDesc, hourDesc, minDesc, minDesc);
        hourPicker.setContentDescriptionInTimePicker(hourDesc, isPlural);
        minPicker.setContentDescriptionInTimePicker(minDesc, isPlural);
        offsetPicker.setContentDescriptionInTimePicker(codeDesc, false);
        setNotFocusUnitTextInTalkBack();
    }

    public void setNotFocusUnitTextInTalkBack() {
        View first = findViewById(ResourceIds.tv_picker_first);
        View second = findViewById(ResourceIds.tv_picker_second);
        if (first != null) {
            first.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
        if (second != null) {
            second.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
    }

    public void setAccessibilityContentDescription(String hourDescSingular, String hourDescPlural, String minDescSingular, String minDescPlural, String codeDesc, Boolean isPlural) {
        setContentDescriptions(hourDescSingular, hourDescPlural, minDescSingular, minDescPlural);
        hourPicker.setContentDescriptionInTimePicker(hourDescSingular, hourDescPlural, isPlural);
        minPicker.setContentDescriptionInTimePicker(minDescSingular, minDescPlural, isPlural);
        offsetPicker.setContentDescriptionInTimePicker(codeDesc, false);
        setNotFocusUnitTextInTalkBack();
    }

    public void setOffsetTime(int timeOffset, boolean isMinuteMode, int maxDay) {
        updateDisplayMode(isMinuteMode, maxDay);
        scheduleUnitTextUpdate();
        // An offset of 0 returns after the mode update and leaves every wheel at its current
        // value.
        if (timeOffset == 0) {
            return;
        }
        int absOffset = Math.abs(timeOffset);
        int hour, min;
        if (this.isMinuteMode) {
            // In minute mode the whole offset is split into minutes and seconds: 3725 gives
            // (3725/60)%60 = 2 on the first wheel and 3725%60 = 5 on the second.
            hour = (absOffset / 60) % 60;
            min = absOffset % 60;
        } else {
            // Whole hours go to the first wheel.
            hour = absOffset / 60;
            min = absOffset % 60;
            // A negative offset selects index 0, which getTimeOffset reads as negative; any other
            // offset selects 1.
            offsetPicker.setValue(timeOffset < 0 ? 0 : 1);
        }
        hourPicker.setValue(hour);
        minPicker.setValue(min);
    }

    public void setOnTimePickerChangeListener(OnTimePickerChangeListener listener) {
        this.timeOffsetListener = listener;
    }

    public void setTextColor(int color) {
        offsetPicker.setSelectedTextColor(color);
        hourPicker.setSelectedTextColor(color);
        minPicker.setSelectedTextColor(color);
        offsetPicker.setHintTextColor(color);
        hourPicker.setHintTextColor(color);
        minPicker.setHintTextColor(color);
        ((TextView) findViewById(ResourceIds.tv_picker_first)).setTextColor(color);
        ((TextView) findViewById(ResourceIds.tv_picker_second)).setTextColor(color);
        ((TextView) findViewById(ResourceIds.tv_space_divider)).setTextColor(color);
    }
}
