/*
 * Hosts SBPowerUsageFragment for one device. createIntent stores the device ID as an extra,
 * onCreate sets the base layout, and init reads the ID back and adds the fragment into the content
 * container. The fragment reads its arguments under the same key string.
 */
package com.jaltatia.hellotp.features.powerstats.light;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.util.AppLog;

/**
 * Activity for displaying statistics for SmartBulb
 */
public class SBPowerUsageActivity extends TPActivity {
    private static final String TAG_POWER_USAGE_FRAGMENT = "SBPowerUsageActivity.TAG_POWER_USAGE_FRAGMENT";
    String deviceId;

    private void init() {
        deviceId = getDeviceIdExtra();

        // The fragment is added only when none was restored on re-creation, so only one
        // is present.
        if (getSupportFragmentManager().findFragmentByTag(TAG_POWER_USAGE_FRAGMENT) == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(ViewIds.content, SBPowerUsageFragment.newInstance(deviceId), TAG_POWER_USAGE_FRAGMENT)
                    .commit();
        }
    }

    /**
     * Falls back to an empty string only when there is no intent. If the intent lacks the extra,
     * getStringExtra returns null and so does this method.
     */
    private String getDeviceIdExtra() {
        String deviceId = "";
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("EXTRA_KEY_DEVICE_ID");
        }
        return deviceId;
    }

    public static Intent createIntent(Context context, String deviceId) {
        Intent intent = new Intent(context, SBPowerUsageActivity.class);
        intent.putExtra("EXTRA_KEY_DEVICE_ID", deviceId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppLog.debug("SBPowerUsageActivity", "on Create");
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because the fragment is added into its
        // ViewIds.content container.
        setContentView(LayoutRes2.activity_base_layout);
        init();
    }
}
