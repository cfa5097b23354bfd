/*
 * Hosts one routine-setting screen for a dimmer's smart mode and picks which fragment to show from
 * a request-code extra. The static start methods pack a routine position, a request code and at
 * most two mode values or a device id into an Intent. onCreate reads these into fields,
 * createFragment maps the request code to a fragment built from those fields, and onFragmentShown
 * adds it to the content container. Only the first two launchers expect a result, and pressing
 * back always finishes with RESULT_OK.
 */
package com.jaltatia.hellotp.features.device.detail.dimmer.smartmode.switchonoff;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jaltatia.hellotp.activity.TPActivity;

import app.fragment.FragmentShownListener;
import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

public class SwitchOnOffActivity extends TPActivity implements FragmentShownListener {

    /**
     * Used both as the log tag and as the fragment tag and back-stack name for the screen added in
     * init.
     */
    private static final String TAG = "SwitchOnOffActivity";
    private static final String EXTRA_ROUTINE_POSITION = "SwitchOnOffActivity.EXTRA_ROUTINE_POSITION";
    private static final String KEY_REQUEST_CODE = "SwitchOnOffActivity.KEY_REQUEST_CODE";
    private static final String EXTRA_KEY_IS_ON = "SwitchOnOffActivity.EXTRA_KEY_IS_ON";
    private static final String EXTRA_KEY_FADE_MODE = "SwitchOnOffActivity.EXTRA_KEY_FADE_MODE";
    private static final String EXTRA_KEY_DEVICE_ID = "SwitchOnOffActivity.EXTRA_KEY_DEVICE_ID";
    private static final String EXTRA_KEY_BRIGHTNESS_MODE = "SwitchOnOffActivity.EXTRA_KEY_BRIGHTNESS_MODE";
    private static final String EXTRA_KEY_SLEEP_MODE = "SwitchOnOffActivity.EXTRA_KEY_SLEEP_MODE";

    /**
     * Filled from intent extras in readIntentExtras. Any field whose key is absent keeps its Java
     * default (0, false or null), so routinePosition is 0 rather than -1 when the extra is
     * missing.
     */
    private int routinePosition;
    private boolean isOn;
    private int fadeMode;
    private int brightnessMode;
    private int sleepMode;
    private String deviceId;

    /**
     * The requestCode argument only travels as an extra that picks the fragment. The activity
     * itself is always started with request code 22, so the caller's onActivityResult receives 22
     * whichever screen was chosen.
     */
    public static void startForResult(Activity context, int routinePosition, int requestCode) {
        Intent intent = new Intent(context, SwitchOnOffActivity.class);
        intent.putExtra(EXTRA_ROUTINE_POSITION, routinePosition);
        intent.putExtra(KEY_REQUEST_CODE, requestCode);
        context.startActivityForResult(intent, 22);
    }

    public static void startForDeviceIdResult(Activity context, int routinePosition, int requestCode, String deviceId) {
        Intent intent = new Intent(context, SwitchOnOffActivity.class);
        intent.putExtra(EXTRA_ROUTINE_POSITION, routinePosition);
        intent.putExtra(KEY_REQUEST_CODE, requestCode);
        intent.putExtra(EXTRA_KEY_DEVICE_ID, deviceId);
        context.startActivityForResult(intent, 22);
    }

    /**
     * Unlike the two result launchers, this and the following start methods use startActivity, so
     * no result is delivered back even though onBackPressed sets RESULT_OK.
     */
    public static void startForOnState(Activity context, int routinePosition, int requestCode, boolean isOn) {
        Intent intent = new Intent(context, SwitchOnOffActivity.class);
        intent.putExtra(EXTRA_ROUTINE_POSITION, routinePosition);
        intent.putExtra(KEY_REQUEST_CODE, requestCode);
        intent.putExtra(EXTRA_KEY_IS_ON, isOn);
        context.startActivity(intent);
    }

    public static void startForFadeMode(Activity context, int routinePosition, int requestCode, int fadeMode) {
        Intent intent = new Intent(context, SwitchOnOffActivity.class);
        intent.putExtra(EXTRA_ROUTINE_POSITION, routinePosition);
        intent.putExtra(KEY_REQUEST_CODE, requestCode);
        intent.putExtra(EXTRA_KEY_FADE_MODE, fadeMode);
        context.startActivity(intent);
    }

    public static void startForBrightnessMode(Activity context, int routinePosition, int requestCode, int brightnessMode) {
        Intent intent = new Intent(context, SwitchOnOffActivity.class);
        intent.putExtra(EXTRA_ROUTINE_POSITION, routinePosition);
        intent.putExtra(KEY_REQUEST_CODE, requestCode);
        intent.putExtra(EXTRA_KEY_BRIGHTNESS_MODE, brightnessMode);
        context.startActivity(intent);
    }

    /**
     * The only launcher that passes both a mode value and a device id; both reach
     * SleepTypeSelectFragment when requestCode is 18.
     */
    public static void startForSleepMode(Activity context, int routinePosition, int requestCode, int sleepMode, String deviceId) {
        Intent intent = new Intent(context, SwitchOnOffActivity.class);
        intent.putExtra(EXTRA_ROUTINE_POSITION, routinePosition);
        intent.putExtra(KEY_REQUEST_CODE, requestCode);
        intent.putExtra(EXTRA_KEY_SLEEP_MODE, sleepMode);
        intent.putExtra(EXTRA_KEY_DEVICE_ID, deviceId);
        context.startActivity(intent);
    }


    /**
     * When createFragment returns null nothing is added, and the base layout stays empty.
     */
    private void init() {
        Fragment fragment = createFragment();

        if (fragment != null) onFragmentShown(fragment, TAG);
    }

    /**
     * Must run before createFragment, because the fragment factories read these fields and not the
     * intent.
     */
    private void readIntentExtras() {
        if (getIntent() != null) {
            if (getIntent().getExtras().containsKey(EXTRA_ROUTINE_POSITION)) {
                routinePosition = getIntent().getIntExtra(EXTRA_ROUTINE_POSITION, -1);
            }

            if (getIntent().getExtras().containsKey(EXTRA_KEY_IS_ON)) {
                isOn = getIntent().getBooleanExtra(EXTRA_KEY_IS_ON, true);
            }

            if (getIntent().getExtras().containsKey(EXTRA_KEY_FADE_MODE)) {
                fadeMode = getIntent().getIntExtra(EXTRA_KEY_FADE_MODE, 0);
            }

            if (getIntent().getExtras().containsKey(EXTRA_KEY_BRIGHTNESS_MODE)) {
                brightnessMode = getIntent().getIntExtra(EXTRA_KEY_BRIGHTNESS_MODE, 0);
            }

            if (getIntent().getExtras().containsKey(EXTRA_KEY_SLEEP_MODE)) {
                sleepMode = getIntent().getIntExtra(EXTRA_KEY_SLEEP_MODE, 0);
            }

            if (getIntent().getExtras().containsKey(EXTRA_KEY_DEVICE_ID)) {
                deviceId = getIntent().getStringExtra(EXTRA_KEY_DEVICE_ID);
            }
        }
    }

    /**
     * Without a request-code extra, requestCode stays 0, which matches no case, so null is
     * returned. Example: startForFadeMode(activity, 3, 16, 1) yields
     * FadeOnOffFragment.newInstance(3, 1).
     */
    private Fragment createFragment() {
        int requestCode = 0;

        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey(KEY_REQUEST_CODE)) {
            requestCode = getIntent().getExtras().getInt(KEY_REQUEST_CODE);
        }

        // the request code selects which screen is shown
        Fragment fragment = null;
        switch (requestCode) {
            case 21:
                // Extras not sent by the chosen launcher arrive as defaults, so reaching case 21
                // through startForResult passes isOn as false.
                fragment = SwitchOnOffModeSelectFragment.newInstance(routinePosition, isOn);
                break;
            case 19:
                fragment = SwitchOnFragment.newInstance(routinePosition, deviceId);
                break;
            case 20:
                fragment = SwitchOffFragment.newInstance(routinePosition, deviceId);
                break;
            case 22:
                fragment = SwitchOnTriggerFragment.newInstance(routinePosition);
                break;
            case 23:
                fragment = SwitchOffTriggerFragment.newInstance(routinePosition, deviceId);
                break;
            case 16:
                fragment = FadeOnOffFragment.newInstance(routinePosition, fadeMode);
                break;
            case 17:
                fragment = BrightnessSelectFragment.newInstance(routinePosition, brightnessMode);
                break;
            case 18:
                fragment = SleepTypeSelectFragment.newInstance(routinePosition, sleepMode, deviceId);

        }
        return fragment;
    }

    @Override
    public void onFragmentShown(Fragment fragment, String tag) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();

            // A fragment that is already added is only made visible. Otherwise it is added to the
            // ViewIds.content container and pushed on the back stack under the tag.
            if (fragment.isAdded()) {
                fragmentManager.beginTransaction().show(fragment).commit();
            } else {
                fragmentManager.beginTransaction()
                        .add(ViewIds.content, fragment, tag).addToBackStack(tag).commit();
            }

        } catch (IllegalStateException e) {
            // Committing after the activity state has been saved throws IllegalStateException. It
            // is logged, and the fragment is then not shown.
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of popping the fragment back stack, so one back press leaves
        // the whole activity and always reports RESULT_OK.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_base_layout);
        readIntentExtras();
        // On recreation the fragment manager restores the earlier fragment itself, so init is
        // skipped to avoid adding a second copy. Extras are still read again because the fields
        // are not saved.
        if (savedInstanceState == null) init();

    }
}
