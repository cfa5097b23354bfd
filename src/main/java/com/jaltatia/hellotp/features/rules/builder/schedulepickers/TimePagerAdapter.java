/*
 * Serves three pager pages, sunrise, a time wheel and sunset, and keeps the time picked on the
 * wheel page. Each page's fragment is created on its first request and cached in a field, so later
 * lookups return the same instance. Wheel changes reach the adapter through
 * wheelTimeSelectedListener, which replaces the stored time and then notifies the optional
 * TimeChangeListener. updateTime goes the other way and pushes a new time into the wheel fragment.
 * A non-null time must be held before page 1 is first built.
 */
package com.jaltatia.hellotp.features.rules.builder.schedulepickers;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.jaltatia.hellotp.features.rules.builder.schedulepickers.fragments.TimeWheelPickerFragment;
import com.jaltatia.smarthome.ScheduleSunriseFragment;
import com.jaltatia.smarthome.ScheduleSunsetFragment;
import com.jaltatia.smarthome.model.TpTime;

public class TimePagerAdapter extends FragmentStatePagerAdapter {
    private Context context;
    private TpTime time;
    private String tag;
    private TimeChangeListener timeChangeListener;
    // store references to child fragments
    private ScheduleSunriseFragment sunriseFragment;
    private ScheduleSunsetFragment sunsetFragment;
    private TimeWheelPickerFragment timeWheelFragment;

    /**
     * Ignores the tag and rebuilds the stored time from the minutes since midnight that the wheel
     * reports. It notifies only afterwards, so a listener calling getTime sees the new value.
     */
    private TimeWheelPickerFragment.TimeSelectionListener wheelTimeSelectedListener =
            new TimeWheelPickerFragment.TimeSelectionListener() {
                @Override
                public void onTimeSelected(String tag, long minutes) {
                    time = TpTime.fromMinutesForLocale(minutes, context);
                    if (timeChangeListener != null)
                        timeChangeListener.onTimeChanged();
                }
            };

    public interface TimeChangeListener {
        void onTimeChanged();
    }

    public TimePagerAdapter(FragmentActivity activity, TpTime time, String tag) {
        super(activity.getSupportFragmentManager());
        this.context = activity;
        this.time = time;
        this.tag = tag;
    }

    /**
     * Writes the current time's minutes and the tag under the argument keys that
     * TimeWheelPickerFragment.onCreateView reads. Because getMins is called on time, time must not
     * be null here.
     */
    private TimeWheelPickerFragment createTimeWheelFragment() {
        TimeWheelPickerFragment f = new TimeWheelPickerFragment();
        Bundle args = new Bundle();
        args.putLong("ScheduleTimePickerFragment.ARGS_TIME", this.time.getMins());
        args.putString("ScheduleTimePickerFragment.ARGS_TAG", this.tag);
        f.setTimeSelectionListener(this.wheelTimeSelectedListener);
        f.setArguments(args);
        return f;
    }

    public TpTime getTime() { return this.time; }

    public void setTimeChangeListener(TimeChangeListener l) { this.timeChangeListener = l;}

    /**
     * The new time is stored even when it is null. getItem(1) creates the wheel fragment if it
     * does not exist yet, so this call can create it. setTime only moves the wheels once that
     * fragment's rootView is set.
     */
    public void updateTime(TpTime time) {
        this.time = time;
        if(time == null || getItem(1) == null)
            return;
        TimeWheelPickerFragment wheelPickerFragment = (TimeWheelPickerFragment) (getItem(1));
        if(wheelPickerFragment != null)
            wheelPickerFragment.setTime(this.time);
    }
    @Override
    public int getCount() {
        // The count is fixed at three pages, matching the positions 0, 1 and 2 that getItem
        // handles.
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the cached fragment for the position and builds it on the first call. Any
        // position outside 0 to 2 gives null.
        switch (position) {
            case 0:
                if (this.sunriseFragment == null)
                    this.sunriseFragment = new ScheduleSunriseFragment();
                return this.sunriseFragment;
            case 1:
                if (this.timeWheelFragment == null)
                    this.timeWheelFragment = this.createTimeWheelFragment();
                return this.timeWheelFragment;
            case 2:
                if (this.sunsetFragment == null)
                    this.sunsetFragment = new ScheduleSunsetFragment();
                return this.sunsetFragment;
        }
        return null;
    }
}
