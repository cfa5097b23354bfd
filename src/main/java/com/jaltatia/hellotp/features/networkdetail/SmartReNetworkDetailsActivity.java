/*
 * Hosts the network details fragment for one device. start() puts only the device id into the
 * intent, and onCreate looks the device up again through the device manager. setupActionBar then
 * sets the back arrow and title and adds the fragment. If the intent lacks the id, deviceContext
 * stays null and neither the action bar nor the fragment is set up. The back press and the home
 * arrow both finish the activity.
 */
package com.jaltatia.hellotp.features.networkdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.jaltatia.hellotp.activity.TPActivity;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.DrawableIds;
import resources.LayoutIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;

public class SmartReNetworkDetailsActivity extends TPActivity {

    /**
     * The key is built from the class's simple name, so start() and readDeviceFromIntent always
     * agree on it; the fragment uses its own key.
     */
    private static final String EXTRA_DEVICE_ID_KEY = SmartReNetworkDetailsActivity.class.getSimpleName()
            + "_EXTRA_DEVICE_ID";

    private DeviceContext deviceContext;

    private SmartReNetworkDetailsFragment createFragment() {
        // newInstance reads the device id, so this needs a non-null deviceContext, which
        // setupActionBar's early return ensures.
        return SmartReNetworkDetailsFragment.newInstance(deviceContext);
    }

    private void setupActionBar() {
        if (deviceContext == null) {
            return;
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(DrawableIds.icon_back);
        getSupportActionBar().setTitle(StringIds.network_details_title);

        // The fragment is added only when the container is empty; after recreation following a
        // configuration change the restored fragment is kept.
        if (getSupportFragmentManager().findFragmentById(ViewIds.content) == null) {
            addFragment();
        }
    }

    /**
     * Launch activity.
     *
     * @param context Context.
     * @param deviceContext Target device.
     */
    public static void start(Context context, DeviceContext deviceContext) {
        Intent intent = new Intent(context, SmartReNetworkDetailsActivity.class);
        // Only the id travels in the intent, and deviceContext must be non-null here.
        intent.putExtra(EXTRA_DEVICE_ID_KEY, deviceContext.getDeviceId());
        context.startActivity(intent);
    }

    private void addFragment() {
        // Adds the fragment without a tag to the layout's content container.
        getSupportFragmentManager().beginTransaction().add(ViewIds.content, createFragment(), null).commit();
    }

    private void readDeviceFromIntent() {
        if (getIntent() != null && getIntent().hasExtra(EXTRA_DEVICE_ID_KEY)) {
            String deviceId = getIntent().getStringExtra(EXTRA_DEVICE_ID_KEY);
            // Without the extra this never runs and deviceContext stays null.
            deviceContext = deviceManager.getAppManager().getDeviceById(deviceId);
        }
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_base_layout);

        readDeviceFromIntent();
        setupActionBar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow closes the screen, and the call still passes to super, whose result is
        // returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
