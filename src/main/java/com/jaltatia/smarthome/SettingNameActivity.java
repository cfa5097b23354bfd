/*
 * Hosts the device rename screen. onCreate sets the base layout, then initView looks up the
 * DeviceContext for the device id in the launch intent and adds a DeviceSettingSetNameFragment
 * into the content container. When no context is found, the container stays empty.
 */
package com.jaltatia.smarthome;

import android.os.Bundle;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.features.devicesettings.DeviceSettingSetNameFragment;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.ViewIds;
import devices.app.AppDeviceUtils;
import app.resources4.LayoutRes2;

public class SettingNameActivity extends TPActivity {

    private static final String FRAGMENT_TAG = SettingNameActivity.class.getSimpleName() + "TAG_DEVICE_SETTING_SET_NAME_FRAGMENT";

    private void initView() {
        String deviceId = readDeviceId();
        DeviceContext context = AppDeviceUtils.getDeviceContext(deviceId);

        if (context == null) {
            return;
        }

        DeviceSettingSetNameFragment fragment = DeviceSettingSetNameFragment.newInstance(context);
        // Added under FRAGMENT_TAG, so the fragment manager can find it again by that tag.
        getSupportFragmentManager().beginTransaction().add(ViewIds.content, fragment, FRAGMENT_TAG).commit();
    }

    /**
     * Returns null when the intent lacks the extra and "" when there is no intent; either is
     * passed to getDeviceContext as is.
     */
    private String readDeviceId() {
        if (getIntent() != null) {
            return getIntent().getStringExtra("EXTRA_KEY_DEVICE_ID");
        } else {
            return "";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_base_layout);
        initView();
    }
}
