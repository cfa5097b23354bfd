/*
 * Shows one device's runtime statistics screen and reports usage analytics for it. createIntent
 * stores the device id under a private extra key. onCreate sets the base layout and then init
 * reads the id back, adding the fragment to the content container unless the id is empty or the
 * fragment already exists. onStart and onStop dispatch analytics events whose parameters come from
 * the device looked up by that same id.
 */
package com.jaltatia.hellotp.features.powerstats.smartextender;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.tpanalytics.AnalyticsEvent;
import com.jaltatia.hellotp.tpanalytics.AnalyticsTracker;
import com.jaltatia.hellotp.tpanalytics.AnalyticsUtil;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.iot.devices.DeviceContext;

import resources.LayoutIds;
import app.resources4.ViewIds;

/**
 * Hosts the {@link RunTimeFragment} for a single device.
 */
public class RunTimeActivity extends TPActivity {

    public static final String TAG = "RunTimeActivity";
    /**
     * Tag used both to add the fragment and to find it again after the activity is recreated.
     */
    public static final String TAG_RUN_TIME_FRAGMENT = RunTimeActivity.class.getSimpleName() + ".TAG_RUN_TIME_FRAGMENT";
    /**
     * Shared by createIntent, which writes the id, and readExtras, which reads it, so both must
     * use this key.
     */
    private static final String EXTRA_KEY_EXTENDER_SMARTPLUG = RunTimeActivity.class.getSimpleName() + ".EXTRA_KEY_EXTENDER_SMARTPLUG";

    String deviceId;

    /**
     * Convenience wrapper that builds the intent with createIntent and starts it from the given
     * activity.
     */
    public static void launch(Activity activity, String deviceId) {
        Intent intent = createIntent(activity, deviceId);
        activity.startActivity(intent);
    }


    private void trackUsageStart() {
        DeviceContext deviceContext = deviceManager.getAppManager().getDeviceById(deviceId);
        AnalyticsTracker.dispatchEvent(AnalyticsEvent.builder()
                .setName("usage_runtime_begin")
                .putAll(AnalyticsUtil.deviceParams(deviceContext))
                .build());
        AnalyticsTracker.dispatchEvent(AnalyticsEvent.builder()
                .setName("usage_runtime_end")
                .putAll(AnalyticsUtil.deviceParams(deviceContext))
                .build());
    }

    /**
     * Paired with onStop, so it runs each time the screen stops being visible.
     */
    private void trackUsageEnd() {
        DeviceContext deviceContext = deviceManager.getAppManager().getDeviceById(deviceId);
        AnalyticsTracker.dispatchEvent(AnalyticsEvent.builder()
                .setName("usage_runtime_end")
                .putAll(AnalyticsUtil.deviceParams(deviceContext))
                .build());
    }

    private void init() {
        readExtras();
        // TextUtils.isEmpty also covers null, so a missing extra or null intent leaves the base
        // layout without any fragment.
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        // The fragment is added once; after recreation the restored instance is kept.
        if (getSupportFragmentManager().findFragmentByTag(TAG_RUN_TIME_FRAGMENT) != null) {
            return;
        }
        RunTimeFragment fragment = RunTimeFragment.newInstance(deviceId);
        getSupportFragmentManager()
                .beginTransaction()
                .add(ViewIds.content, fragment, TAG_RUN_TIME_FRAGMENT)
                .commit();
    }

    private void readExtras() {
        Intent intent = getIntent();
        // A null intent leaves deviceId null, which init then treats as empty.
        if (intent != null) {
            deviceId = intent.getStringExtra(EXTRA_KEY_EXTENDER_SMARTPLUG);
        }
    }


    /**
     * Create the intent needed to address the activity.
     *
     * @param context the context used to create the intent
     * @return the intent to start the RunTimeActivity
     */
    public static Intent createIntent(Context context, String deviceId) {
        Intent intent = new Intent(context, RunTimeActivity.class);
        intent.putExtra(EXTRA_KEY_EXTENDER_SMARTPLUG, deviceId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppLog.info(TAG, "on Create");
        super.onCreate(savedInstanceState);
        // Must run before init, because the fragment is added into the content container that this
        // layout provides.
        setContentView(LayoutIds.activity_base_layout);
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including each return from the background, not only on first
        // creation.
        trackUsageStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        trackUsageEnd();
    }
}
