package com.jaltatia.iot.widget.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * The calendar above a sensor's events log (tp_calendar_view), to pick the day shown.
 */
public class EventsLogCalendarView extends LinearLayout {

    public EventsLogCalendarView(Context context) {
        this(context, null);
    }

    public EventsLogCalendarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EventsLogCalendarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
