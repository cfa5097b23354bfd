/*
 * Hosts a DeviceCountDownFragment for one device, whose id arrives as an intent extra set by
 * createIntent or start. onCreate sets the base layout and then calls init, which reads the id.
 * The fragment is added under a fixed tag only when the id is non-empty and no fragment with that
 * tag exists yet. This way a recreated activity keeps the fragment the system restored instead of
 * adding a second one.
 */
package com.jaltatia.hellotp.features.countdown;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jaltatia.hellotp.activity.TPActivity;

import resources.LayoutRes;
import app.resources4.ViewIds;

public class DeviceCountDownActivity extends TPActivity {
    private static final String EXTRA_KEY_DEVICE_ID =
            "DeviceCountDownActivity.EXTRA_KEY_DEVICE_ID";
    private static final String TAG_DEVICE_COUNT_DOWN_FRAGMENT =
            "DeviceCountDownActivity.TAG_DEVICE_COUNT_DOWN_FRAGMENT";

    /**
     * Stays null when the intent lacks the extra, and in that case init adds no fragment.
     */
    String deviceId;

    public static void start(Activity caller, String deviceId) {
        caller.startActivity(createIntent(caller, deviceId));
    }

    private void init() {
        readDeviceIdExtra();
        if (TextUtils.isEmpty(this.deviceId)
                || getSupportFragmentManager().findFragmentByTag(TAG_DEVICE_COUNT_DOWN_FRAGMENT) != null) {
            return;
        }

        DeviceCountDownFragment deviceCountDownFragment = DeviceCountDownFragment.newInstance(this.deviceId);
        // Uses commit rather than commitNow, so the fragment is attached after this transaction
        // runs on the main thread, not immediately.
        getSupportFragmentManager().beginTransaction()
                .add(ViewIds.content, deviceCountDownFragment, TAG_DEVICE_COUNT_DOWN_FRAGMENT)
                .commit();
    }

    private void readDeviceIdExtra() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra(EXTRA_KEY_DEVICE_ID)) {
            this.deviceId = intent.getStringExtra(EXTRA_KEY_DEVICE_ID);
        }
    }

    public static Intent createIntent(Context context, String deviceId) {
        Intent intent = new Intent(context, DeviceCountDownActivity.class);
        intent.putExtra(EXTRA_KEY_DEVICE_ID, deviceId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_base_layout);
        init();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // After the superclass saves state, the inherited activityRunning flag is cleared.
        activityRunning = false;
    }
}
