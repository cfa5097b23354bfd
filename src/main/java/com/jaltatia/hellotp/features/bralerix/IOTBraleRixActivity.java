package com.jaltatia.hellotp.features.bralerix;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

public class IOTBraleRixActivity extends TPActivity {
    public static final String TAG = "IOTBraleRixActivity";
    /**
     * The extra key is prefixed with the class name so it cannot clash with other extras in the
     * same intent.
     */
    private static final String EXTRA_KEY_DEVICE_CONTEXT = IOTBraleRixActivity.class.getSimpleName() + ".EXTRA_KEY_DEVICE_CONTEXT";

    private static final String FRAGMENT_TAG = IOTBraleRixActivity.class.getSimpleName() + ".TAG_LOCATION_ASSISTANT_FRAGMENT";

    private DeviceContext deviceContext;

    /**
     * Adds the location assistant fragment for the device passed in the intent.
     */
    private void init() {
        // load device
        loadDeviceContextFromIntent();
        // Without a device context no fragment is added, and the screen shows only the empty base
        // layout.
        if (deviceContext == null) return;

        // Only the device id is handed on; the fragment looks up its own device context by that
        // id.
        // Runs on every onCreate, including after a recreation, so the fragment is only added when
        // the fragment manager has not already restored the tag-named one.
        if (getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG) != null) return;
        IOTBraleRixFragment fragment = IOTBraleRixFragment.newInstance(deviceContext.getDeviceId());
        getSupportFragmentManager().beginTransaction().add(ViewIds.content, fragment, FRAGMENT_TAG).commit();

    }

    private void loadDeviceContextFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra(EXTRA_KEY_DEVICE_CONTEXT)) {
                deviceContext = (DeviceContext) intent.getSerializableExtra(EXTRA_KEY_DEVICE_CONTEXT);
            }
        }
    }

    /**
     * Create the location assistant activity intent.
     *
     * @param context       current context.
     * @param deviceContext device that is attached to
     * @return intent.
     */
    public static Intent createIntent(Context context, DeviceContextImpl deviceContext) {
        // Returns null rather than an intent when either argument is missing, so callers must
        // check the result before starting it.
        if (context == null || deviceContext == null) return null;

        Intent intent = new Intent(context, IOTBraleRixActivity.class);
        intent.putExtra(EXTRA_KEY_DEVICE_CONTEXT, deviceContext);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppLog.info(TAG, "on Create");
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_base_layout);
        // Must run after setContentView, because the fragment is placed into the content container
        // of that layout.
        init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuItemId = item.getItemId();
        switch (menuItemId) {
            // The action bar's up arrow behaves the same as the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
