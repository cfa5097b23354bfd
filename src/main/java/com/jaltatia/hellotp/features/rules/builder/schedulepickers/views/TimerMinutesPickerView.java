/*
 * Lets the user pick a duration of 1 to 180 minutes with two wheels: a number wheel and a fixed
 * wheel that only shows the minutes label. onFinishInflate finds both wheels and configures them.
 * The number wheel's item index is always the minute count minus one, which setMins and getMins
 * both rely on.
 */
package com.jaltatia.hellotp.features.rules.builder.schedulepickers.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import wheel.ArrayWheelAdapter;

import app.resources4.DrawableIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;

public class TimerMinutesPickerView extends RelativeLayout {

    private ScheduleWheelView minPicker;
    private ScheduleWheelView minsTextPicker;

    /**
     * Last value set or read; starts at 1, the smallest allowed.
     */
    int mins = 1;

    public TimerMinutesPickerView(Context context) {
        super(context);
    }

    public TimerMinutesPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimerMinutesPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void scrollToMins() {
        // Item 0 shows 1 minute, so 15 minutes is item 14.
        minPicker.setCurrentItem(mins - 1);
    }

    private void setupWheels() {

        minPicker.setValueTextSize(20);
        minPicker.setItemTextSize(20);

        minsTextPicker.setValueTextSize(20);
        minsTextPicker.setItemTextSize(20);

        minPicker.setCyclic(false);
        minsTextPicker.setCyclic(false);

        // Returning true consumes every touch on the label wheel, so it cannot be scrolled.
        minsTextPicker.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        minPicker.setCenterDrawable(getResources().getDrawable(DrawableIds.rule_wheel_time_picker_center));
        minsTextPicker.setCenterDrawable(getResources().getDrawable(DrawableIds.rule_wheel_time_picker_center));

        minPicker.setAdapter(getMinsArrayAdapter());
        minsTextPicker.setAdapter(getMinTextAdapter());

        minPicker.setScrollingRestrictedByBounds(true);
    }

    private ArrayWheelAdapter getMinTextAdapter() {
        // A single entry, so the label wheel only ever shows the minutes label.
        String[] minstext = new String[]{getResources().getString(StringIds.set_auto_off_min)};
        return new ArrayWheelAdapter(minstext);
    }

    private ArrayWheelAdapter getMinsArrayAdapter() {

        // 180 entries, for minutes 1 through 180.
        String[] mins = new String[180];

        for (int i = 1; i < 181; i++) {
            // Replacing the empty string inserts a space before and after every character, and
            // trim drops the outer ones, so 12 becomes "1 2" and 180 becomes "1 8 0".
            mins[i - 1] = String.format("%01d", i).replace("", " ").trim();
        }

        return new ArrayWheelAdapter(mins);
    }

    public void setMins(int mins) {
        // Values outside 1..180 are ignored and leave the wheel where it is.
        if (mins >= 1 && mins <= 180) {
            this.mins = mins;
            scrollToMins();
        }
    }

    public int getMins() {

        // Derives the count from the wheel position, so item 29 gives 30 minutes, and overwrites
        // the cached field.
        mins = minPicker.getCurrentItem() + 1;

        return mins;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        minPicker = (ScheduleWheelView) findViewById(ViewIds.min_picker);
        minsTextPicker = (ScheduleWheelView) findViewById(ViewIds.text_mins);
        setupWheels();
    }
}
