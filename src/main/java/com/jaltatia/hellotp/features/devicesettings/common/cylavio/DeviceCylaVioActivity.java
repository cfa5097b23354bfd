/*
 * Hosts a paged feature screen for a single device. start() launches it with a device id extra,
 * and onCreate resolves that id to a DeviceContext through the app's device manager before
 * initPager runs. createFeatureProvider then hands that context to DeviceAdapters to build the
 * pager content. Back presses go to the current page first and reach the default handling only
 * when the page declines them.
 */
package com.jaltatia.hellotp.features.devicesettings.common.cylavio;

import app.core.AppController;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.device.adapter.DeviceAdapters;
import app.tutorial.TutorialPager;

import com.jaltatia.hellotp.features.cylavio.AbstractCylaVioActivity;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.iot.devices.DeviceContext;

public class DeviceCylaVioActivity extends AbstractCylaVioActivity {

    private static final String TAG = "DeviceCylaVioActivity";

    /**
     * Stays null when the intent is missing or has no id extra; createFeatureProvider then passes
     * null to DeviceAdapters.
     */
    private DeviceContext deviceContext;


    /**
     * The result returns to the caller's onActivityResult with featureFlag as the request code.
     * The extra key written here must match the one read in loadDeviceFromIntent.
     */
    public static void start(Activity caller, String deviceId) {
        Intent intent = new Intent(caller, DeviceCylaVioActivity.class);
        intent.putExtra("EXTRA_KEY_DEVICE_ID", deviceId);
        caller.startActivityForResult(intent, AbstractCylaVioActivity.featureFlag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before initPager, so deviceContext is already assigned when the pager is built.
        loadDeviceFromIntent();
        initPager();
    }

    private void loadDeviceFromIntent() {
        // load from arguments
        if (this.getIntent() == null || !this.getIntent().hasExtra("EXTRA_KEY_DEVICE_ID")) {
            return;
        }
        String deviceId = this.getIntent().getStringExtra("EXTRA_KEY_DEVICE_ID");
        deviceContext = AppController.getInstance().getDeviceManager().getDeviceContext(deviceId);
    }

    @Override
    public TutorialPager createFeatureProvider() {
        return DeviceAdapters.createAdapter(deviceContext);
    }

    @Override
    public void onBackPressed() {
        // The page index is read once and used both for the handling check and for the log line.
        int current = getCurrentPage();
        // super.onBackPressed runs only when the page did not handle the press.
        if (handleBackPressForPage(current)) {
            AppLog.debug(TAG, "Page: " + current + " is handling back press.");
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }


}
