/*
 * Schedule builder fragment that only supplies its own layout resource; everything else it does is
 * inherited from the base builder fragment.
 */
package com.jaltatia.hellotp.features.device.schedule.builder.common;

import android.os.Bundle;

import com.jaltatia.hellotp.features.device.schedule.builder.base.AbstractDeviceScheduleBuilderFragment;

import app.resources4.LayoutRes2;

public class DefaultDeviceScheduleBuilderFragment extends AbstractDeviceScheduleBuilderFragment {

    @Override
    protected int getLayoutResId() {
        return LayoutRes2.fragment_default_device_schedule_builder;
    }

    /**
     * Factory that hands the given bundle to the new fragment as its arguments.
     */
    public static DefaultDeviceScheduleBuilderFragment newInstance(Bundle bundle) {
        DefaultDeviceScheduleBuilderFragment fragment = new DefaultDeviceScheduleBuilderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
