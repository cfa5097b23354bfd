/*
 * Hosts the chime pairing pages in a single activity. It reads the device id and onboarding flag
 * from the intent, adds one ChimePairFragment as the root of the fragment back stack, and
 * registers itself as that fragment's pager callbacks. Later pages arrive through onFragmentShown,
 * which hides the current top fragment and pushes the new one. A back press goes first to the
 * visible fragment, then pops the stack, and finally closes the activity. Every exit sets
 * RESULT_OK except a plain back exit outside onboarding; onRetry and back exits during onboarding
 * also attach NAVIGATE_END_OF_PREV_STEP for the calling flow.
 */
package com.jaltatia.hellotp.features.onboarding.chimepair;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.features.onboarding.flow.OnboardingFlowControlState;
import com.jaltatia.libbaseui.base.utils.FragmentUtils;
import com.midetec.iot.devices.DeviceContext;

import app.activity.BackPressHandler;
import app.activity.RequestCodeGenerator;

import app.onboarding4.PagerCallbacks;
import app.onboarding4.PagerComponent;

import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

import ixvafen.IxvaFenMarker;

/**
 * A wrapper activity for the set of fragments to pair a Chime to a device.
 */
public class ChimePairActivity extends TPActivity implements PagerCallbacks {

    private static final String TAG = ChimePairActivity.class.getSimpleName();

    /**
     * Both keys are prefixed with the class simple name; start writes the two extras and
     * readIntentExtras reads them back.
     */
    public static final String EXTRA_KEY_DEVICE_ID =
            ChimePairActivity.class.getSimpleName() + ".EXTRA_KEY_DEVICE_ID";

    public static final String EXTRA_KEY_IS_FROM_ONBOARDING =
            ChimePairActivity.class.getSimpleName() + ".EXTRA_KEY_IS_FROM_ONBOARDING";

    /**
     * Assigned once when the class is initialised; callers compare it against the request code in
     * their activity results.
     */
    public static final int REQUEST_CODE = RequestCodeGenerator.next();


    private String deviceId;
    private DeviceContext deviceContext;
    private boolean isFromOnboarding;

    /**
     * The root pager fragment is itself pushed onto the back stack, so a count of 1 means only the
     * root is showing and popping would leave the container empty.
     */
    private boolean hasPreviousFragment() {
        FragmentManager manager = getSupportFragmentManager();
        return manager.getBackStackEntryCount() > 1;
    }

    private void finishWithFlowNavigation() {
        Intent result = OnboardingFlowControlState.setFor(new Intent(), OnboardingFlowControlState.NAVIGATE_END_OF_PREV_STEP);
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    private void finishWithResultOk(){
        setResult(Activity.RESULT_OK);
        finish();
    }

    public static void start(Activity activity, boolean isFromOnboarding, String deviceId) {
        Intent intent = new Intent(activity, ChimePairActivity.class);
        intent.putExtra(EXTRA_KEY_IS_FROM_ONBOARDING, isFromOnboarding);
        intent.putExtra(EXTRA_KEY_DEVICE_ID, deviceId);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    private void init(Bundle savedInstanceState) {
        deviceContext = deviceManager.getAppManager().findDeviceContext(deviceId);
        if (deviceContext == null) {
           finishWithResultOk();
        }
        // A saved state means the fragment manager has already re-created the root fragment under
        // its tag, so only the callbacks are attached again and no second copy is added.
        Fragment restored = savedInstanceState == null ? null
                : getSupportFragmentManager().findFragmentByTag(IxvaFenMarker.marker);
        if (restored != null) {
            ((PagerComponent) restored).registerCallbacks(this);
            return;
        }

        // On a fresh start the root fragment is built from the same device id and flag, then shown
        // through onFragmentShown, which also pushes it onto the back stack.
        Fragment fragment = ChimePairFragment.newInstance(deviceId, isFromOnboarding);
        PagerComponent component = (PagerComponent) fragment;
        if (fragment == null) {
            return;
        }

        component.registerCallbacks(this);
        onFragmentShown(fragment, IxvaFenMarker.marker);
    }

    /**
     * A missing key leaves the field unchanged, so deviceId stays null and isFromOnboarding stays
     * false; the true default in getBooleanExtra applies only when the key is present.
     */
    private void readIntentExtras() {
        if (getIntent() != null && getIntent().getExtras()
                .containsKey(EXTRA_KEY_DEVICE_ID)) {
            deviceId = getIntent().getStringExtra(EXTRA_KEY_DEVICE_ID);
        }
        if (getIntent() != null && getIntent().getExtras()
                .containsKey(EXTRA_KEY_IS_FROM_ONBOARDING)) {
            isFromOnboarding = getIntent().getBooleanExtra(EXTRA_KEY_IS_FROM_ONBOARDING, true);
        }
    }

    private boolean dispatchBackPressToFragment() {
        // Only a BackPressHandler fragment in the content container can consume the press, and a
        // true return stops any further back handling.
        Fragment fragment = getSupportFragmentManager().findFragmentById(ViewIds.content);
        if (fragment != null && fragment instanceof BackPressHandler) {
            BackPressHandler handler = (BackPressHandler) fragment;
            return handler.onBackPressed();
        }

        return false;
    }

    @Override
    public void onNextClicked() {
        finishWithResultOk();
    }

    @Override
    public void onFragmentShown(Fragment fragment, String tag) {
        try {
            FragmentManager managerFragment = getSupportFragmentManager();
            // A fragment that is already added is only made visible again; otherwise the top
            // fragment is hidden and the new one is added and pushed under its tag, so it can be
            // popped later.
            if (fragment.isAdded()) {
                managerFragment.beginTransaction()
                        .show(fragment)
                        .commit();
            } else {
                FragmentUtils.hideTopFragment(this, fragment)
                        .add(ViewIds.content, fragment, tag)
                        .addToBackStack(tag)
                        .commit();
            }
        } catch (IllegalStateException e) {
            // A commit can throw IllegalStateException, for example after the activity state has
            // been saved; the transaction is then dropped and the failure is only logged.
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    public void onHelpClicked() {
        FragmentManager manager = getSupportFragmentManager();
        // Help steps back one page, but only when a page sits above the root.
        if (manager != null && hasPreviousFragment()) {
            getSupportFragmentManager().popBackStackImmediate();
        }
    }

    @Override
    public void onBackPressed() {
        if (dispatchBackPressToFragment()) {
            return;
        }

        if (hasPreviousFragment()) {
            getSupportFragmentManager().popBackStackImmediate();
        } else {
            // With only the root left, onboarding callers receive RESULT_OK plus
            // NAVIGATE_END_OF_PREV_STEP, while other callers get no result set here.
            if (isFromOnboarding) {
                finishWithFlowNavigation();
            } else {
                finish();
            }

        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_base_layout);
        // Extras must be read before init, because init looks up the device and builds the root
        // fragment from them.
        readIntentExtras();
        init(savedInstanceState);
    }

    @Override
    public void onRetry() {
        // Gives the same result as finishWithFlowNavigation: RESULT_OK carrying
        // NAVIGATE_END_OF_PREV_STEP.
        Intent result = OnboardingFlowControlState.setFor(new Intent(), OnboardingFlowControlState.NAVIGATE_END_OF_PREV_STEP);
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    @Override
    public void onFinished() {
        finishWithResultOk();
    }
}
