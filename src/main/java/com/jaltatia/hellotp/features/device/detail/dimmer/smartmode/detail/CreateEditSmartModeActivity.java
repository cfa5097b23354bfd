/*
 * Hosts the screen for creating or editing a dimmer smart mode. A caller launches it through one
 * of the static start methods, which pack the device id, mode and flags into intent extras.
 * onCreate reads them back and, on first creation only, adds a CreateEditSmartModeFragment into
 * the content container. Back presses and RESULT_OK activity results are passed on to whatever
 * fragment sits in that container. The shared SmartModeDataManager draft is cleared when the
 * screen is left by a back press and again in onDestroy, so a later opening starts empty.
 */
package com.jaltatia.hellotp.features.device.detail.dimmer.smartmode.detail;

import app.core.AppController;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.features.device.detail.dimmer.smartmodeguide.SmartModeGuideActivity;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.smartplug.impl.model.SmartMode;

import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

import app.activity.BackPressHandler;
import app.activity.RequestCodeGenerator;
import app.config.AppConfig;
import app.fragment.FragmentShownListener;

public class CreateEditSmartModeActivity extends TPActivity implements FragmentShownListener {
    private static final String TAG = "CreateEditModeActivity";

    /**
     * Both start methods launch with this code, so the calling activity's onActivityResult should
     * match on it.
     */
    public static final int REQUEST_CODE = RequestCodeGenerator.next();

    private static final String EXTRA_KEY_DEVICE_ID = TAG + ".EXTRA_KEY_DEVICE_ID";
    private static final String EXTRA_KEY_IS_EDIT = TAG + ".EXTRA_KEY_IS_EDIT";
    private static final String EXTRA_KEY_SMART_MODE = TAG + "_EXTRA_KEY_SMART_MODE";
    private static final String EXTRA_KEY_IS_PREDEFINED = TAG + "_EXTRA_KEY_IS_PREDEFINED";
    private static final String EXTRA_KEY_IS_MOTION_SENSOR_ENABLED = TAG + "EXTRA_KEY_IS_MOTION_SENSOR_ENABLED";
    private static final String EXTRA_KEY_IS_LIGHT_SENSOR_ENABLED = TAG + "EXTRA_KEY_IS_LIGHT_SENSOR_ENABLED";

    /**
     * These fields are filled in readIntentExtras; a key missing from the intent leaves its field
     * at the Java default of null or false.
     */
    private String deviceId;
    private boolean isEdit;
    private SmartMode smartMode;
    private boolean isPredefined;
    private boolean isMotionSensorEnabled;
    private boolean isLightSensorEnabled;
    /**
     * Resolved from deviceId through the device manager; it stays null when no device id was
     * passed and is then handed to the guide as null in onStart.
     */
    private DeviceContext mDeviceContext;

    /**
     * This variant does not store the predefined flag, so isPredefined reads as false in the
     * launched activity.
     */
    public static void start(Activity activity, String deviceId, boolean isEdit, SmartMode smartMode, boolean isMotionSensorEnabled, boolean isLightSensorEnabled) {
        Intent intent = new Intent(activity, CreateEditSmartModeActivity.class);
        intent.putExtra(EXTRA_KEY_DEVICE_ID, deviceId);
        intent.putExtra(EXTRA_KEY_IS_EDIT, isEdit);
        intent.putExtra(EXTRA_KEY_SMART_MODE, smartMode);
        intent.putExtra(EXTRA_KEY_IS_MOTION_SENSOR_ENABLED, isMotionSensorEnabled);
        intent.putExtra(EXTRA_KEY_IS_LIGHT_SENSOR_ENABLED, isLightSensorEnabled);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Same as start but also stores isPredefined; the result comes back under REQUEST_CODE.
     */
    public static void startPredefined(Activity activity, String deviceId, boolean isEdit, SmartMode smartMode, boolean isPredefined, boolean isMotionSensorEnabled, boolean isLightSensorEnabled) {
        Intent intent = new Intent(activity, CreateEditSmartModeActivity.class);
        intent.putExtra(EXTRA_KEY_DEVICE_ID, deviceId);
        intent.putExtra(EXTRA_KEY_IS_EDIT, isEdit);
        intent.putExtra(EXTRA_KEY_SMART_MODE, smartMode);
        intent.putExtra(EXTRA_KEY_IS_PREDEFINED, isPredefined);
        intent.putExtra(EXTRA_KEY_IS_MOTION_SENSOR_ENABLED, isMotionSensorEnabled);
        intent.putExtra(EXTRA_KEY_IS_LIGHT_SENSOR_ENABLED, isLightSensorEnabled);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Builds the form fragment from the fields set by readIntentExtras, so it must run after them.
     * It shows the fragment through onFragmentShown under TAG, which also puts it on the back
     * stack.
     */
    private void init() {
        CreateEditSmartModeFragment createEditModeFragment =
                CreateEditSmartModeFragment.newInstance(deviceId, isEdit, smartMode, isPredefined, isMotionSensorEnabled, isLightSensorEnabled);
        if (createEditModeFragment != null) {
            onFragmentShown(createEditModeFragment, TAG);
        }
    }

    /**
     * Each extra is read only when its key is present, so an absent key keeps the field's current
     * value instead of overwriting it with a default.
     */
    private void readIntentExtras() {
        if (getIntent() != null
                && getIntent().getExtras().containsKey(EXTRA_KEY_DEVICE_ID)) {
            deviceId = getIntent().getStringExtra(EXTRA_KEY_DEVICE_ID);
            if (deviceId != null) mDeviceContext = AppController.getInstance().getDeviceManager().getDeviceContext(deviceId);
        }
        if (getIntent() != null
                && getIntent().getExtras().containsKey(EXTRA_KEY_IS_EDIT)) {
            isEdit = getIntent().getBooleanExtra(EXTRA_KEY_IS_EDIT, false);
        }
        if (getIntent() != null
                && getIntent().getExtras().containsKey(EXTRA_KEY_SMART_MODE)) {
            smartMode = (SmartMode) getIntent().getSerializableExtra(EXTRA_KEY_SMART_MODE);
        }
        if (getIntent() != null
                && getIntent().getExtras().containsKey(EXTRA_KEY_IS_PREDEFINED)) {
            isPredefined = getIntent().getBooleanExtra(EXTRA_KEY_IS_PREDEFINED, false);
        }
        if (getIntent() != null
                && getIntent().getExtras().containsKey(EXTRA_KEY_IS_MOTION_SENSOR_ENABLED)) {
            isMotionSensorEnabled = getIntent().getBooleanExtra(EXTRA_KEY_IS_MOTION_SENSOR_ENABLED, false);
        }
        if (getIntent() != null
                && getIntent().getExtras().containsKey(EXTRA_KEY_IS_LIGHT_SENSOR_ENABLED)) {
            isLightSensorEnabled = getIntent().getBooleanExtra(EXTRA_KEY_IS_LIGHT_SENSOR_ENABLED, false);
        }
    }

    /**
     * Lets the fragment in the content container handle the back press first; returns false when
     * there is no fragment or it does not implement BackPressHandler.
     */
    private boolean dispatchBackPressToFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(ViewIds.content);
        if (fragment != null && fragment instanceof BackPressHandler) {
            return ((BackPressHandler) fragment).onBackPressed();
        }
        return false;
    }

    @Override
    public void onFragmentShown(Fragment fragment, String otherFragmentTag) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();

            if (fragment.isAdded()) {
                fragmentManager.beginTransaction().show(fragment).commit();
            } else {
                fragmentManager.beginTransaction().add(ViewIds.content, fragment,
                        otherFragmentTag).addToBackStack(otherFragmentTag).commit();
            }
        } catch (IllegalStateException e) {
            AppLog.warn(TAG, AppLog.getStackTraceString(e));
        }
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(ViewIds.content);
            if (fragment != null) fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {

        if (dispatchBackPressToFragment()) return;

        SmartModeDataManager.INSTANCE.clearData();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_base_layout);
        readIntentExtras();
        if (savedInstanceState == null) init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SmartModeDataManager.INSTANCE.clearData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!AppConfig.getOrCreateInstance(this).isSmartModeAppealed()) SmartModeGuideActivity.start(this, mDeviceContext);
    }
}
