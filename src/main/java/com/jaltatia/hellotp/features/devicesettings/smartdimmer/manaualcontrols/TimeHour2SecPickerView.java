/*
 * Lays out six equal-width wheels in one row: hours 0–23, minutes 0–59 and seconds 0–59, each
 * followed by a wheel that holds only its unit label. The three value wheels are kept in fields.
 * getSecs combines their positions into seconds, and setSecs splits seconds back into positions. A
 * listener added through addWheelListener is attached to all three value wheels. Each constructor
 * builds the wheels itself, so the view needs no inflated children.
 */
package com.jaltatia.hellotp.features.devicesettings.smartdimmer.manaualcontrols;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.jaltatia.hellotp.features.rules.builder.schedulepickers.views.ScheduleWheelView;

import app.resources4.DrawableIds;
import app.resources4.StringIds;
import app.schedule3.ScheduleWheelValueListener;
import wheel.ArrayWheelAdapter;

/**
 * Wheel picker for a duration of hours, minutes and seconds, set and read as a number of seconds.
 */
public class TimeHour2SecPickerView extends LinearLayout {
    private ScheduleWheelView hourPicker;
    private ScheduleWheelView minutePicker;
    private ScheduleWheelView secPicker;

    public TimeHour2SecPickerView(Context context) {
        super(context);
        setupPickers();
    }

    public TimeHour2SecPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupPickers();
    }

    public TimeHour2SecPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupPickers();
    }

    private void setupPickers() {
        setOrientation(HORIZONTAL);
        // The wheel index equals the value shown, which lets getSecs use current items directly as
        // numbers.
        hourPicker = addPicker(24, StringIds.text_hours);
        minutePicker = addPicker(60, StringIds.text_min);
        secPicker = addPicker(60, StringIds.text_sec);
    }

    /**
     * Adds a wheel of the values 0 to count - 1 followed by a one-item wheel with its unit.
     */
    private ScheduleWheelView addPicker(int count, int unitResId) {
        String[] values = new String[count];
        for (int i = 0; i < count; i++) {
            values[i] = String.valueOf(i);
        }
        ScheduleWheelView picker = createWheel(new ArrayWheelAdapter(values));
        picker.setScrollingRestrictedByBounds(true);
        // The unit wheel is added to the layout right after its value wheel but is not returned,
        // so nothing listens to it or reads it.
        createWheel(new ArrayWheelAdapter(new String[]{getResources().getString(unitResId)}));
        return picker;
    }

    private ScheduleWheelView createWheel(ArrayWheelAdapter adapter) {
        ScheduleWheelView wheel = new ScheduleWheelView(getContext());
        wheel.setValueTextSize(20);
        wheel.setItemTextSize(20);
        wheel.setCenterDrawable(getResources().getDrawable(DrawableIds.rule_wheel_time_picker_center));
        wheel.setAdapter(adapter);
        // Zero width with weight 1 gives each of the six wheels an equal share of the row.
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    public void addWheelListener(ScheduleWheelValueListener listener) {
        hourPicker.addWheelListener(listener);
        minutePicker.addWheelListener(listener);
        secPicker.addWheelListener(listener);
    }

    public int getSecs() {
        // E.g. wheels at 1, 30 and 15 give 3600 + 1800 + 15 = 5415 seconds.
        return hourPicker.getCurrentItem() * 3600 + minutePicker.getCurrentItem() * 60 + secPicker.getCurrentItem();
    }

    /**
     * Durations of a day or more show as 23:59:59.
     */
    public void setSecs(int secs) {
        // Negative values show as zero. E.g. 5415 gives hour 1, then 5415 % 3600 = 1815, / 60 =
        // minute 30, and 5415 % 60 = second 15. 86400 clamps to 86399.
        int clamped = Math.min(Math.max(secs, 0), 24 * 3600 - 1);
        hourPicker.setCurrentItem(clamped / 3600);
        minutePicker.setCurrentItem(clamped % 3600 / 60);
        secPicker.setCurrentItem(clamped % 60);
    }
}
