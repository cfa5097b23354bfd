/*
 * Shows time-picker dialog fragments through static helpers. Each helper builds a new picker from
 * the widget's factory method, attaches the confirm listener and shows it on the given
 * FragmentManager under the tag. The last picker of each kind is kept in a static field that all
 * callers share, so while that picker is still added, another request for the same kind returns
 * without showing anything.
 */
package com.jaltatia.libbaseui.base.utils;

import androidx.fragment.app.FragmentManager;

import com.jaltatia.libbaseui.base.widget.TimeOffsetPickerDialog;
import com.jaltatia.libbaseui.base.widget.TimeScrollPickerDialog;

/**
 * Utility class for showing different types of time pickers.
 */
public class TimePickerDialogs {

    /**
     * One shared reference per picker kind stops a second picker of that kind from stacking on the
     * first, across all callers and fragment managers.
     */
    private static TimeScrollPickerDialog scrollPicker;
    private static TimeOffsetPickerDialog offsetPicker;

    public static void showTimeScrollPicker(FragmentManager fm, int initHourOfDay, boolean is12HourFormat,
                                            boolean needShowDate, int nextDayOffset,
                                            TimeScrollPickerDialog.OnTimeSelectedListener listener, String tag) {
        // If the previous scroll picker is still added, the call returns silently and the new
        // hour, flags and listener are dropped; once it is removed, isAdded is false and a fresh
        // picker replaces the reference.
        if(scrollPicker != null && scrollPicker.isAdded()) return;

        scrollPicker = TimeScrollPickerDialog.newInstance(initHourOfDay, is12HourFormat, needShowDate, nextDayOffset);
        scrollPicker.setOnConfirmListener(listener);
        scrollPicker.show(fm, tag);
    }
 
    public static void showTimeScrollPickerWithExtra(FragmentManager fm, int initHourOfDay, boolean is12HourFormat,
                                            boolean needShowDate, int nextDayOffset, boolean startTimeEqualEndTime,
                                            TimeScrollPickerDialog.OnTimeSelectedListener listener, String tag) {
        if(scrollPicker != null && scrollPicker.isAdded()) return;

        // Same guard and flow, but built through the factory that also takes
        // startTimeEqualEndTime.
        scrollPicker = TimeScrollPickerDialog.newInstanceWithEqualEndCheck(initHourOfDay, is12HourFormat, needShowDate,
                                                    nextDayOffset, startTimeEqualEndTime);
        scrollPicker.setOnConfirmListener(listener);
        scrollPicker.show(fm, tag);
    }

    public static void showTimeScrollPickerWithFlag(FragmentManager fm, int initHourOfDay, boolean is12HourFormat,
                                                    boolean needShowDate, boolean needDateTimeLinkage, int nextDayOffset,
                                                    TimeScrollPickerDialog.OnTimeSelectedListener listener, String tag) {
        if(scrollPicker != null && scrollPicker.isAdded()) return;

        scrollPicker = TimeScrollPickerDialog.newInstance(initHourOfDay, is12HourFormat, needShowDate, nextDayOffset);
        // Only this variant passes needDateTimeLinkage, through setOclockMode, after construction
        // and before show.
        scrollPicker.setOclockMode(needDateTimeLinkage);
        scrollPicker.setOnConfirmListener(listener);
        scrollPicker.show(fm, tag);
    }

    public static void showTimeOffsetPicker(FragmentManager fm, int offsetSeconds, TimeOffsetPickerDialog.OnTimeOffsetSelectedListener listener, String tag) {
        // Passes display12Hour as false and a defaultSeconds of -1.
        showTimeOffsetPickerWithDefault(fm, offsetSeconds, false, listener, tag, -1);
    }

    public static void showTimeOffsetPickerWithDefault(FragmentManager fm, int offsetSeconds,
                                                       boolean display12Hour,
                                                       TimeOffsetPickerDialog.OnTimeOffsetSelectedListener listener,
                                                       String tag, int defaultSeconds) {
        // Guarded apart from the scroll picker, so one picker of each kind can be open at the same
        // time.
        if(offsetPicker != null && offsetPicker.isAdded()) return;

        offsetPicker = TimeOffsetPickerDialog.newInstance(offsetSeconds, display12Hour, defaultSeconds);
        offsetPicker.setOnConfirmListener(listener);
        offsetPicker.show(fm, tag);
    }
}
