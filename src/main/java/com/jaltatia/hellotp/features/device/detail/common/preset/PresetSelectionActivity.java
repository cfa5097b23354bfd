/*
 * Hosts a preset-selection fragment for one device. Callers launch it with start, which puts only
 * the device id in the intent. onCreate resolves that id back to a DeviceContext through
 * DeviceManager, asks PresetFragmentFactory for a fragment that matches it, and places that
 * fragment in the content container. Each activity result is re-posted on MainThreadEventBus so
 * that subscribers can receive it.
 */
package com.jaltatia.hellotp.features.device.detail.common.preset;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.features.device.detail.light.preset.SysaRiaSelectionFragment;
import app.activity.MainThreadEventBus;
import app.activity.ActivityResult;
import com.jaltatia.kasa_android.R;
import com.midetec.iot.devices.DeviceContext;

/**
 * Bulb preset selection activity
 */
public class PresetSelectionActivity extends TPActivity {
    private static final String TAG = PresetSelectionActivity.class.getSimpleName();

    /**
     * Prefixed with the class name so the extra key cannot clash with keys other screens put on
     * the intent.
     */
    private static final String EXTRA_KEY_DEVICE_ID = TAG + "_EXTRA_KEY_DEVICE_ID";

    private DeviceContext deviceContext;

    public static void start(Activity activity, DeviceContext deviceContext) {
        if (activity != null) {
            Intent intent = new Intent(activity, PresetSelectionActivity.class);
            // Only activity is null-checked; deviceContext must be non-null here.
            intent.putExtra(EXTRA_KEY_DEVICE_ID, deviceContext.getDeviceId());

            activity.startActivity(intent);
        }
    }

    private void readDeviceFromIntent() {
        if (getIntent() != null && getIntent().hasExtra(EXTRA_KEY_DEVICE_ID)) {
            String deviceId = getIntent().getStringExtra(EXTRA_KEY_DEVICE_ID);
            // Without the extra, deviceContext stays null and is passed to the factory as null.
            deviceContext = DeviceManager.getInstance().getDeviceContext(deviceId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // dispatch the activity result
        MainThreadEventBus.getInstance().post(new ActivityResult(requestCode, resultCode, data));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        readDeviceFromIntent();

        setContentView(R.layout.activity_base_layout);

        // The factory may return null; the activity then shows only the empty base layout.
        Fragment fragment = PresetFragmentFactory.create(deviceContext);

        if (fragment != null) {
            // The tag is SysaRiaSelectionFragment.TAG whichever fragment the factory returned.
            getSupportFragmentManager().beginTransaction()
                    .a(R.id.content, fragment, SysaRiaSelectionFragment.TAG)
                    .c();
        }
    }
}
