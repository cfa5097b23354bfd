/*
 * Reuses the dimmer-with-sensor settings screen for a smart plug with a sensor, and replaces only
 * the layout; newInstance attaches the arguments bundle unchanged.
 */
package com.jaltatia.hellotp.features.devicesettings.smartplug;

import android.os.Bundle;

import com.jaltatia.hellotp.features.devicesettings.smartdimmer.SmartDimmerWithSensorSettingFragment;

import app.resources4.LayoutRes2;

public class SmartPlugDeviceWithSensorSettingFragment extends SmartDimmerWithSensorSettingFragment {

    public static SmartPlugDeviceWithSensorSettingFragment newInstance(Bundle args) {
        SmartPlugDeviceWithSensorSettingFragment smartPlugDeviceWithSensorSettingFragment =
                new SmartPlugDeviceWithSensorSettingFragment();
        smartPlugDeviceWithSensorSettingFragment.setArguments(args);

        return smartPlugDeviceWithSensorSettingFragment;
    }

    /**
     * Only the layout differs from the parent; the parent's behavior runs on this plug-specific
     * layout.
     */
    @Override
    protected int getLayoutResId() {
        return LayoutRes2.fragment_layout_smart_plug_with_sensor_settings;
    }
}
