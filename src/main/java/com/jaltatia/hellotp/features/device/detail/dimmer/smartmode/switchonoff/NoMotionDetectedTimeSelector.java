/*
 * A wheel picker over eight fixed durations from 15 seconds to 30 minutes, read and set either in
 * seconds or by wheel index. The labels and the wheel are built in onFinishInflate, so wheelView
 * is null until the view has been inflated from a layout holding the time_picker child. Every
 * accessor below depends on that.
 */
package com.jaltatia.hellotp.features.device.detail.dimmer.smartmode.switchonoff;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.jaltatia.hellotp.features.rules.builder.schedulepickers.views.ScheduleWheelView;

import app.resources4.DrawableIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import app.schedule3.ScheduleWheelValueListener;

import wheel.ArrayWheelAdapter;

public class NoMotionDetectedTimeSelector extends LinearLayout {

    /**
     * Wheel index equals array index, and setSec and setTimePickerItem both assume exactly eight
     * entries.
     */
    private int[] secondOptions = {15, 30, 60, 120, 300, 600, 1200, 1800};
    private ScheduleWheelView wheelView;
    private String[] timeLabels;

    public NoMotionDetectedTimeSelector(Context context) {
        super(context);
    }

    public NoMotionDetectedTimeSelector(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoMotionDetectedTimeSelector(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void buildLabels() {
        timeLabels = new String[secondOptions.length];
        for (int i = 0; i < secondOptions.length; i++) {
            // The first two entries are labelled in seconds and the rest in whole minutes, so 300
            // becomes 5 and 1800 becomes 30.
            if (i <= 1) {
                timeLabels[i] = getContext().getString(StringIds.dimmer_settings_sec, secondOptions[i] + "");
            } else {
                timeLabels[i] = getContext().getString(StringIds.dimmer_settings_min, (secondOptions[i] / 60) + "");
            }
        }
    }

    private void setupWheel() {
        wheelView.setValueTextSize(20);
        wheelView.setItemTextSize(20);
        wheelView.setCyclic(false);
        wheelView.setCenterDrawable(getResources().getDrawable(DrawableIds.rule_wheel_time_picker_center));
        wheelView.setAdapter(getTimeArrayAdapter());
        wheelView.setScrollingRestrictedByBounds(true);
    }

    private ArrayWheelAdapter getTimeArrayAdapter() {
        return new ArrayWheelAdapter(timeLabels);
    }

    public void setWheelListener(ScheduleWheelValueListener listener) {
        wheelView.addWheelListener(listener);
    }

    /**
     * Converts the wheel position back to seconds, so index 4 gives 300.
     */
    public int getSec() {
        return secondOptions[wheelView.getCurrentItem()];
    }

    public int getTimePickerItem() {
        return wheelView.getCurrentItem();
    }

    public String getTimeText() {
        return timeLabels[wheelView.getCurrentItem()];
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        wheelView = findViewById(ViewIds.time_picker);
        // The labels must exist before setupWheel runs, because its adapter is built from them.
        buildLabels();
        setupWheel();
    }

    /**
     * Looks the value up in the options by exact match. A value not in the list, such as 45, falls
     * back to index 2, which is one minute.
     */
    public void setSec(int sec) {
        int index = -1;
        for (int i = 0; i < 8; i++) {
            if (sec == secondOptions[i]) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            wheelView.setCurrentItem(index);
        } else {
            wheelView.setCurrentItem(2);
        }
    }

    public void setTimePickerItem(int item) {
        // An index outside 0 to 7 is ignored and leaves the wheel where it is.
        if (item >= 0 && item < 8) wheelView.setCurrentItem(item);
    }
}
