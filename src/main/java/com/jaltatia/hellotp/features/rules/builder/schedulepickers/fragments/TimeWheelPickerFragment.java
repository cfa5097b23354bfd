/*
 * Shows hour, minute and AM/PM wheels and reports the selection as minutes since midnight,
 * together with a tag, to a TimeSelectionListener. onCreateView reads the system 24-hour setting
 * and takes the initial minutes and tag from the arguments. It then fills the wheels, positions
 * them from the time, and attaches change listeners. The listener comes from
 * setTimeSelectionListener or, if the host activity implements the interface, from onAttach.
 * setTime repositions the wheels for a new time after creation.
 */
package com.jaltatia.hellotp.features.rules.builder.schedulepickers.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.hellotp.features.rules.builder.schedulepickers.views.ScheduleWheelView;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.smarthome.model.TpTime;

import app.core.AppController;
import app.resources4.DrawableIds;
import resources.LayoutIds;
import app.resources4.ViewIds;
import app.schedule3.ScheduleWheelValueListener;
import wheel.ArrayWheelAdapter;

public class TimeWheelPickerFragment extends TPFragment {

    public interface TimeSelectionListener {
        void onTimeSelected(String tag, long minutes);
    }

    private ScheduleWheelView hourWheel;
    private ScheduleWheelView minuteWheel;
    private ScheduleWheelView periodWheel;

    /**
     * Decides the hour range, whether the period wheel gets values, and how wheel indexes map to
     * minutes.
     */
    private boolean is24Hour = false;

    private TpTime time;
    private String tag;

    private TimeSelectionListener listener = null;

    public TimeWheelPickerFragment() {
    }

    /**
     * Returns end - start strings for the values from start up to end - 1, with value i at index i
     * - start. replace("", " ") puts a space between all characters and at both ends, and trim
     * drops the outer ones. For example, 12 with "%01d" becomes "1 2" and 5 with "%02d" becomes "0
     * 5".
     */
    private String[] buildValues(int end, int start, String format) {
        String[] values = new String[end - start];
        for (int i = start; i < end; i++) {
            // puts a space between the characters of each value
            values[i - start] = String.format(format, i).replace("", " ").trim();
        }
        return values;
    }

    private void setupWheels() {
        this.hourWheel = rootView.findViewById(ViewIds.timepicker_hour);
        this.minuteWheel = rootView.findViewById(ViewIds.timepicker_min);
        this.periodWheel = rootView.findViewById(ViewIds.timepicker_period);

        String[] hourValues;
        String[] minuteValues;

        // In 12-hour mode, buildValues(13, 1) gives the labels 1 to 12, so the index is the hour
        // minus 1. In 24-hour mode the labels run from 0 to 23, so the index equals the hour.
        if (!this.is24Hour)
            hourValues = this.buildValues(13, 1, "%01d");
        else
            hourValues = this.buildValues(24, 0, "%01d");
        minuteValues = this.buildValues(60, 0, "%02d");

        if (!this.is24Hour) {
            // Index 1 is AM and index 2 is PM. The blank entries at 0, 3 and 4 are snapped back by
            // the period listener.
            final String[] periodValues = {
                    "",
                    "AM",
                    "PM",
                    "",
                    ""};
            this.periodWheel.setAdapter(new ArrayWheelAdapter(periodValues));
        }

        this.hourWheel.setCyclic(true);
        this.minuteWheel.setCyclic(true);

        // Setup shared theme.

        this.hourWheel.setValueTextSize(20);
        this.hourWheel.setItemTextSize(20);
        this.minuteWheel.setValueTextSize(20);
        this.minuteWheel.setItemTextSize(20);
        this.periodWheel.setValueTextSize(20);
        this.periodWheel.setItemTextSize(20);

        this.hourWheel.setCenterDrawable(getResources().getDrawable(DrawableIds.rule_wheel_time_picker_center));
        this.minuteWheel.setCenterDrawable(getResources().getDrawable(DrawableIds.rule_wheel_time_picker_center));
        this.periodWheel.setCenterDrawable(getResources().getDrawable(DrawableIds.rule_wheel_time_picker_center));

        // Set adapters.
        this.hourWheel.setAdapter(new ArrayWheelAdapter(hourValues));
        this.minuteWheel.setAdapter(new ArrayWheelAdapter(minuteValues));

        // The wheels are positioned before their listeners are attached, so this initial
        // positioning reports nothing.
        this.syncWheelsToTime();

        // Setup listeners.
        this.hourWheel.setValueChangedListener(new ScheduleWheelValueListener() {
            @Override
            public void onWheelValueChanged(ScheduleWheelView wheel, int oldValue, int newValue) {
                // getSelectedMinutes returns -1 only when there is no view, which this guard
                // filters out.
                if (TimeWheelPickerFragment.this.getSelectedMinutes() >= 0) {
                    listener.onTimeSelected(tag, getSelectedMinutes());
                }
            }
        });
        this.minuteWheel.setValueChangedListener(new ScheduleWheelValueListener() {
            @Override
            public void onWheelValueChanged(ScheduleWheelView wheel, int oldValue, int newValue) {
                if (TimeWheelPickerFragment.this.getSelectedMinutes() >= 0) {
                    listener.onTimeSelected(tag, getSelectedMinutes());
                }
            }
        });
        this.periodWheel.setValueChangedListener(new ScheduleWheelValueListener() {
            @Override
            public void onWheelValueChanged(ScheduleWheelView wheel, int oldValue, int newValue) {
                if (TimeWheelPickerFragment.this.getSelectedMinutes() >= 0) {
                    listener.onTimeSelected(tag, getSelectedMinutes());
                }

                // A scroll onto a blank entry is snapped to the nearest real one: index 0 to AM,
                // and 3 or 4 to PM. The selection is reported before the snap.
                if (newValue == 0) {
                    periodWheel.setCurrentItem(1, false);
                }
                if (newValue == 3 || newValue == 4) {
                    periodWheel.setCurrentItem(2, false);
                }
            }
        });
    }

    /**
     * Returns the time in minutes for selected wheel values
     *
     * @return minutes
     */
    public int getSelectedMinutes() {
        if (this.rootView == null) {
            return -1;
        }
        int hours;
        int minutes = 0;
        if (!this.is24Hour) {
            if (this.periodWheel.getCurrentItem() == 1 && this.hourWheel.getCurrentItem() == 11) {
                hours = 0;
            } else {
                hours = this.hourWheel.getCurrentItem() + 1;
            }
            if (this.periodWheel.getCurrentItem() == 2 && this.hourWheel.getCurrentItem() != 11) {
                hours += 12;
            }
            minutes = hours * 60;
            minutes += this.minuteWheel.getCurrentItem();
        } else {
            minutes = this.hourWheel.getCurrentItem() * 60;
            minutes += this.minuteWheel.getCurrentItem();
        }
        return minutes;
    }

    public void setTimeSelectionListener(TimeSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing without a view or a time. In 12-hour mode, amPm 2 selects PM and anything else
     * selects AM, and hour 1 to 12 maps to index hour - 1. In 24-hour mode, when amPm is 2 and
     * hour is not 12, 12 is added, so hour 3 with amPm 2 gives index 15.
     */
    public void syncWheelsToTime() {
        if (this.rootView == null) {
            return;
        }
        if (this.time == null)
            return;
        if (!this.is24Hour) {
            if (this.time.amPm == 2)
                this.periodWheel.setCurrentItem(2, false);
            else
                this.periodWheel.setCurrentItem(1, false);
            this.hourWheel.setCurrentItem(this.time.hour - 1, false);
            this.minuteWheel.setCurrentItem(this.time.minute, false);
        } else {
            if (this.time.hour == 12 || this.time.amPm != 2)
                this.hourWheel.setCurrentItem(this.time.hour, false);
            else
                this.hourWheel.setCurrentItem(this.time.hour + ((this.time.amPm - 1) * 12), false);
            this.minuteWheel.setCurrentItem(this.time.minute, false);
        }
    }

    public void setTime(TpTime time) {
        this.time = time;
        this.syncWheelsToTime();
    }

    /**
     * Unlike the other pickers, attaching to a host without the interface is allowed. A host that
     * does implement it replaces any listener set earlier.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof TimeSelectionListener) {
            this.listener = (TimeSelectionListener) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.fragment_rule_schedule_wheel_picker, container, false);

        // The 24-hour setting is read before setupWheels, which builds the hour values and period
        // wheel from it.
        this.is24Hour = DateFormat.is24HourFormat(AppController.getApplication());

        if (this.getArguments() != null) {
            // The argument time is used only when setTime has not already supplied one, so an
            // earlier setTime wins.
            if (this.time == null)
                this.time = TpTime.fromMinutesForLocale(this.getArguments().getLong("ScheduleTimePickerFragment.ARGS_TIME"), this.getActivity().getApplicationContext());
            this.tag = this.getArguments().getString("ScheduleTimePickerFragment.ARGS_TAG");
        }

        this.setupWheels();
        return rootView;
    }

}
