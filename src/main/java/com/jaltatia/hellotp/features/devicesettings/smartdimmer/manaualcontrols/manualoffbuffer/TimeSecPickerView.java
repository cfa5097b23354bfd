/*
 * Two-wheel seconds picker: one wheel holds 12 entries for 5 to 60 seconds in 5-second steps, and
 * the other shows a single unit label. Both wheels are looked up and configured in
 * onFinishInflate, so the view must be inflated from a layout containing sec_picker and text_sec
 * before setSec or getSecs is called. getSecs and setSec convert between wheel index and seconds.
 */
package com.jaltatia.hellotp.features.devicesettings.smartdimmer.manaualcontrols.manualoffbuffer;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.jaltatia.hellotp.features.rules.builder.schedulepickers.views.ScheduleWheelView;

import wheel.ArrayWheelAdapter;

import app.resources4.DrawableIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;

public class TimeSecPickerView extends LinearLayout {
    private ScheduleWheelView secPicker;
    private ScheduleWheelView textPicker;

    public TimeSecPickerView(Context context) {
        super(context);
    }

    public TimeSecPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeSecPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void setupPickers() {
        Resources r = getResources();

        secPicker.setValueTextSize(20);
        secPicker.setItemTextSize(20);
        textPicker.setValueTextSize(20);
        textPicker.setItemTextSize(20);

        secPicker.setCenterDrawable(r.getDrawable(DrawableIds.rule_wheel_time_picker_center));
        textPicker.setCenterDrawable(r.getDrawable(DrawableIds.rule_wheel_time_picker_center));

        secPicker.setAdapter(getSecArrayAdapter());
        textPicker.setAdapter(getSecTextAdapter());

        // Only the seconds wheel is limited to its bounds.
        secPicker.setScrollingRestrictedByBounds(true);
    }

    private ArrayWheelAdapter getSecArrayAdapter() {
        final int count = 12;
        String[] values = new String[count ];
        for (int i = 0; i < count; i++) {
            // replace("", " ") puts a space before, between and after every character, and trim
            // drops the outer ones, so 15 becomes "1 5" and 5 stays "5".
            values[i] = String.format("%01d", (i + 1) * 5).replace("", " ").trim();
        }
        return new ArrayWheelAdapter(values);
    }

    private ArrayWheelAdapter getSecTextAdapter() {
        String[] values = new String[1];
        values[0] = getResources().getString(StringIds.text_sec);
        return new ArrayWheelAdapter(values);
    }

    /**
     * Index 0 gives 5 and index 11 gives 60.
     */
    public int getSecs() {
        return (secPicker.getCurrentItem() + 1) * 5;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only once inflation has finished, which is why lookup and setup happen
        // here rather than in the constructors.
        secPicker = (ScheduleWheelView) this.findViewById(ViewIds.sec_picker);
        textPicker = (ScheduleWheelView) this.findViewById(ViewIds.text_sec);
        setupPickers();
    }

    /**
     * Values up to 60 map to time / 5 - 1, clamped at 0: 3 gives index 0 and 37 gives 6, which is
     * 35 seconds. Anything above 60 selects the last index, 60 seconds.
     */
    public void setSec(int time) {
        if (time <= 60) {
            int selection = time / 5 - 1;
            secPicker.setCurrentItem(selection < 0 ? 0 : selection);
        } else {
            secPicker.setCurrentItem(11);
        }
    }
}
