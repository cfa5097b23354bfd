/*
 * Feeds a pager three fixed pages: sunrise at position 0, a time picker at 1 and sunset at 2. The
 * time-picker page receives the stored time in minutes and a tag as fragment arguments. setTime
 * replaces the stored time and passes it to a time-picker fragment. currentFragment records
 * whichever page the pager last made primary.
 */
package com.jaltatia.hellotp.features.device.schedule.builder.base;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.jaltatia.smarthome.ScheduleSunriseFragment;
import com.jaltatia.smarthome.ScheduleSunsetFragment;
import com.jaltatia.smarthome.ScheduleTimePickerFragment;
import com.jaltatia.smarthome.model.TpTime;

public class TimePagerAdapter extends FragmentStatePagerAdapter {

    private TpTime time;
    private String tag;
    private Fragment currentFragment;


    /**
     * time must be non-null before page 1 is created, because getItem calls time.getMins().
     */
    public TimePagerAdapter(FragmentManager fm, TpTime time, String tag) {
        super(fm);
        this.time = time;
        this.tag = tag;
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    /**
     * The stored time is replaced even when null, but it is only pushed to the picker when
     * non-null.
     */
    public void setTime(TpTime time){
        this.time = time;
        if(time != null && getItem(1) != null){
            final ScheduleTimePickerFragment scheduleTimePickerFragment = (ScheduleTimePickerFragment) getItem(1);
            if(scheduleTimePickerFragment != null){
                scheduleTimePickerFragment.setTime(this.time);
            }
        }
    }

    @Override
    public int getCount() {
        return 3;
    }

    /**
     * Each call builds a new fragment. Positions outside 0 to 2 return null, and getCount of 3
     * keeps the pager within that range.
     */
    @Override
    public Fragment getItem(int position) {
        switch (position){
            case 0:
                return new ScheduleSunriseFragment();
            case 1:
                Fragment fragment = new ScheduleTimePickerFragment();
                Bundle bundle = new Bundle();
                bundle.putLong("ScheduleTimePickerFragment.ARGS_TIME", time.getMins());
                bundle.putString("ScheduleTimePickerFragment.ARGS_TAG", tag);
                fragment.setArguments(bundle);
                return fragment;
            case 2:
                return new ScheduleSunsetFragment();
            default:
                return null;
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != currentFragment) {
            currentFragment = fragment;
        }
        super.setPrimaryItem(container, position, object);
    }
}
