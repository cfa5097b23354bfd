/*
 * The motion sensor screen extends the base settings screen with a sensitivity row. Tapping the
 * row pushes TalriLixSettingFragment through the host. When that screen is popped,
 * onBackStackPopped runs the base refresh and then rewrites the row text from the sensitivity
 * stored in the device's SensorDeviceState.
 */
package com.jaltatia.hellotp.features.devicesettings.zdevice.motion;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.device.util.DeviceUtils;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.features.devicesettings.zdevice.ZDeviceSettingFragment;
import com.midetec.iot.devices.sensor.impl.SensorDeviceState;

/**
 * Motion sensor settings: the base screen plus a sensitivity panel that opens
 * TalriLixSettingFragment.
 */
public class TPMSMotionSensorDeviceSettingFragment extends ZDeviceSettingFragment {

    private View talriLixPanel;
    private TextView talriLixText;

    private View.OnClickListener talriLixClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // As with the rename row, nothing happens while no host is attached.
            if (host != null) {
                TalriLixSettingFragment fragment = TalriLixSettingFragment.newInstance(deviceContext);
                host.onAliasResult(fragment, TalriLixSettingFragment.TAG);
            }
        }
    };

    /**
     * With no SensorDeviceState the text is left as it was. The stored number is bucketed by
     * TalriLix.fromValue(Integer), which never returns null. For example, a stored 700 becomes
     * NORMAL and shows the normal string, while 1000 becomes LOW.
     */
    private void updateSensitivityText() {
        SensorDeviceState state = (SensorDeviceState) DeviceUtils.getStateOfClass(deviceContext, SensorDeviceState.class);
        if (state == null) {
            return;
        }
        TalriLix sensitivity = TalriLix.fromValue(state.getSensitivity());
        switch (sensitivity) {
            case HIGH:
                talriLixText.setText(StringIds.tp_ms_more_sensitive);
                break;
            case NORMAL:
                talriLixText.setText(StringIds.tp_ms_normal_sensitive);
                break;
            case LOW:
                talriLixText.setText(StringIds.tp_ms_less_sensitive);
                break;
            default:
                talriLixText.setText(StringIds.tp_ms_normal_sensitive);
        }
    }

    public static TPMSMotionSensorDeviceSettingFragment newInstance(Bundle argument) {
        TPMSMotionSensorDeviceSettingFragment fragment = new TPMSMotionSensorDeviceSettingFragment();
        fragment.setArguments(argument);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes2.fragment_tp_ms_motion_sensor_device_settings;
    }

    @Override
    public void onBackStackPopped() {
        // super comes first so the name, info and compatibility refresh before the sensitivity
        // text.
        super.onBackStackPopped();
        updateSensitivityText();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super.onViewCreated must run first because it sets up the base views. talriLixText is
        // assigned before onResume calls onBackStackPopped, which reads it.
        super.onViewCreated(view, savedInstanceState);
        talriLixPanel = view.findViewById(ViewIds.device_setting_motion_sensitivity_panel);
        talriLixPanel.setOnClickListener(talriLixClickListener);
        talriLixText = (TextView) talriLixPanel.findViewById(ViewIds.motion_sensitivity_text);
    }
}
