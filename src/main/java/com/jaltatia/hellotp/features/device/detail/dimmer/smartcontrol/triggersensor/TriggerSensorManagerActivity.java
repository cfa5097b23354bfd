/*
 * Hosts one sensor settings fragment, motion or light, for a device, chosen by an int code passed
 * in the launch intent. launch starts the activity for a result with REQUEST_CODE, and onCreate
 * reads the code and device id from the extras, then places the matching fragment into the content
 * container. Back presses go first to the current fragment, then pop the fragment back stack, and
 * finish the activity only when nothing is stacked.
 */
package com.jaltatia.hellotp.features.device.detail.dimmer.smartcontrol.triggersensor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.features.devicesettings.smartdimmer.lightsensor.LightSensorFragment;
import com.jaltatia.hellotp.features.devicesettings.smartdimmer.motionsensor.MotionSensorFragment;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

import app.activity.BackPressHandler;
import app.activity.RequestCodeGenerator;

public class TriggerSensorManagerActivity extends TPActivity {
    /**
     * Drawn once from the generator when the class loads; callers match it in onActivityResult.
     */
    public static final int REQUEST_CODE = RequestCodeGenerator.next();
    private DeviceContext deviceContext;
    /**
     * Stays 0 when the extra is missing, and 0 shows no fragment.
     */
    private int fragmentCode;

    /**
     * Returns true only when the fragment in the content container implements BackPressHandler and
     * reports that it handled the press.
     */
    private boolean dispatchBackPressToFragment() {
        final Fragment fragment = getSupportFragmentManager().findFragmentById(ViewIds.content);
        if (fragment != null && fragment instanceof BackPressHandler) {
            return ((BackPressHandler) fragment).onBackPressed();
        }

        return false;
    }

    private boolean hasBackStack() {
        // The first fragment is not on the back stack, so this is true only when something is
        // stacked above it.
        return getSupportFragmentManager().getBackStackEntryCount() > 0;
    }

    /**
     * The extra keys must match the ones read in readIntentExtras.
     */
    public static void launch(Activity activity, int fragmentsCode, String deviceId) {
        final Intent intent = new Intent(activity, TriggerSensorManagerActivity.class);
        intent.putExtra("KEY_EXTRA_FRAGMENT_CODE", fragmentsCode);
        intent.putExtra("KEY_EXTRA_DEVICE_ID", deviceId);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * A fragment that is already added is only shown again; otherwise it replaces whatever is in
     * the content container, with no back-stack entry. An IllegalStateException from the
     * transaction is logged, and the fragment is then not shown.
     */
    private void showFragment(Fragment fragment, final String tag) {
        try {
            final FragmentManager fragmentManager = getSupportFragmentManager();

            if (fragment.isAdded()) {
                fragmentManager.beginTransaction().show(fragment).commit();
            } else {
                fragmentManager.beginTransaction().replace(ViewIds.content, fragment, tag).commit();
            }
        } catch (IllegalStateException e) {
            AppLog.warn("TriggerSensorManagerActivity", AppLog.getStackTraceString(e));
        }
    }

    /**
     * The device context is looked up only for a non-empty id; otherwise it stays null and is
     * passed on to the fragment as null.
     */
    private void readIntentExtras() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("KEY_EXTRA_FRAGMENT_CODE")) {
                fragmentCode = getIntent().getIntExtra("KEY_EXTRA_FRAGMENT_CODE", 0);
            }
            if (getIntent().getExtras().containsKey("KEY_EXTRA_DEVICE_ID")) {
                String deviceId = getIntent().getStringExtra("KEY_EXTRA_DEVICE_ID");
                if (!TextUtils.isEmpty(deviceId)){
                    deviceContext = deviceManager.getDeviceManager().getDeviceContext(deviceId);
                }

            }
        }
    }

    /**
     * Code 16 opens the motion sensor fragment and 17 the light sensor fragment, both with true as
     * the second argument; any other code leaves the container empty.
     */
    private void showFragmentByCode() {
        if (fragmentCode == 16) {
            showFragment(MotionSensorFragment.newInstanceFromSmartControl(deviceContext, true), MotionSensorFragment.TAG);
        } else if (fragmentCode == 17){
            showFragment(LightSensorFragment.newInstance(deviceContext, true), LightSensorFragment.TAG);
        }
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // A fragment that consumes the press ends handling here.
        if (dispatchBackPressToFragment()) {
            return;
        }

        if (hasBackStack()) {
            getSupportFragmentManager().popBackStackImmediate();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the fragment is shown, because the content container lives
        // in it.
        setContentView(LayoutRes2.activity_base_layout);
        readIntentExtras();
        showFragmentByCode();
    }
}
