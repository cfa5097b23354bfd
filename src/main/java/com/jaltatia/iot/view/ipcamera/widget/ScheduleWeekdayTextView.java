package com.jaltatia.iot.view.ipcamera.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.schedule.format2.WeekdayScheduleUtils;

/**
 * A camera schedule's repeat days as text. The schedule pages bind the schedule's day set to it
 * (bit 0 Sunday to bit 6 Saturday, as BitwiseWeekDay has them).
 */
public class ScheduleWeekdayTextView extends AppCompatTextView {

    public ScheduleWeekdayTextView(Context context) {
        super(context);
    }

    public ScheduleWeekdayTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScheduleWeekdayTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Binding adapter for the day set: "every day", "every weekday", or the days named one by one. */
    public static void setText(ScheduleWeekdayTextView view, int days) {
        view.setText(WeekdayScheduleUtils.describeSchedule(view.getContext(), days));
    }
}
