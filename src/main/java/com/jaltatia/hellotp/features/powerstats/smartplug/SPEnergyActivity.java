/*
 * Hosts the smart plug energy page as a standalone screen. It reads the device id from its launch
 * Intent and adds an EnergyFragment for it into the content container. The fragment is added once
 * under a fixed tag, so a fragment restored on recreation is reused rather than duplicated. It
 * logs analytics events for the device when the screen starts and when it stops.
 */
package com.jaltatia.hellotp.features.powerstats.smartplug;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.tpanalytics.AnalyticsEvent;
import com.jaltatia.hellotp.tpanalytics.AnalyticsTracker;
import com.jaltatia.hellotp.tpanalytics.AnalyticsUtil;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.iot.devices.DeviceContext;

/**
 * Smart plug energy usage page.
 */
public class SPEnergyActivity extends TPActivity {

    private static final String TAG = "SPEnergyActivity";
    /**
     * Callers must put the device id in the Intent under this exact key; readDeviceId looks for no
     * other.
     */
    private static final String EXTRA_KEY_DEVICE_ID =
            "SPEnergyActivity.EXTRA_KEY_DEVICE_ID";
    /**
     * This tag is how init detects a fragment the fragment manager has already restored.
     */
    private static final String TAG_RUN_TIME_FRAGMENT = "SPEnergyActivity.TAG_RUN_TIME_FRAGMENT";

    /**
     * The Device id.
     */
    String deviceId;


    /**
     * Runs from onStop and looks the device up again by id, so it does not depend on the
     * fragment's own DeviceContext.
     */
    private void trackEnd() {
        DeviceContext device = deviceManager.getDeviceManager().getDeviceContext(deviceId);
        AnalyticsTracker
                .logEvent(AnalyticsEvent.builder().setName("usage_energy_end")
                        .putAll(AnalyticsUtil.deviceParams(device)).build());
    }

    private void init() {
        readDeviceId();
        // With no id, no fragment is added and the screen shows only the base layout.
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        // The fragment is added only when it is not already restored from saved state.
        if (getSupportFragmentManager().findFragmentByTag(TAG_RUN_TIME_FRAGMENT) == null) {
            EnergyFragment energyFragment = EnergyFragment.newInstance(deviceId);
            getSupportFragmentManager().beginTransaction().add(ViewIds.content, energyFragment, TAG_RUN_TIME_FRAGMENT).commit();
        }
    }

    private void readDeviceId() {
        Intent intent = getIntent();
        if (intent != null) {
            deviceId = intent.getStringExtra(EXTRA_KEY_DEVICE_ID);
        }
    }

    /**
     * Sends a begin event and dispatches an event named usage_energy_end, both carrying the same
     * device parameters; it is called on every onStart.
     */
    private void trackBegin() {
        DeviceContext device = deviceManager.getDeviceManager().getDeviceContext(deviceId);
        AnalyticsTracker.sendEvent(AnalyticsEvent.builder()
                .setName("usage_energy_begin").putAll(AnalyticsUtil.deviceParams(device))
                .build());
        AnalyticsTracker.dispatchEvent(AnalyticsEvent.builder()
                .setName("usage_energy_end").putAll(AnalyticsUtil.deviceParams(device))
                .build());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppLog.info(TAG, "on Create");
        // The base layout must be set before init, because the fragment is added into its content
        // container.
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_base_layout);

        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        trackBegin();
    }

    @Override
    protected void onStop() {
        super.onStop();
        trackEnd();
    }
}
