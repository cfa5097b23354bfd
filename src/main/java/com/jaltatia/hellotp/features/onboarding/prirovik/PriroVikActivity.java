/*
 * Hosts an installation guide pager for a device, or for a device type when no device is found,
 * and reports the outcome through activity results. onCreate reads the launch extras, then init
 * picks the guide fragment, registers this activity as its pager callback and pushes it onto the
 * back stack. Next and finish callbacks return RESULT_OK; retry, and back from the root page
 * during onboarding, return RESULT_OK plus a step-back flag. Back presses go to the fragment
 * first, then pop the stack, then close.
 */
package com.jaltatia.hellotp.features.onboarding.prirovik;

import app.core.AppController;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.features.onboarding.flow.OnboardingFlowControlState;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.libbaseui.base.utils.FragmentUtils;
import com.midetec.iot.devices.DeviceContext;

import app.activity.BackPressHandler;
import app.activity.RequestCodeGenerator;
import app.onboarding7.InstallationFragments;
import ixvafen.IxvaFenMarker;
import app.onboarding4.PagerCallbacks;
import app.onboarding4.PagerComponent;
import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

public class PriroVikActivity extends TPActivity implements PagerCallbacks {

    private static final String TAG = "PriroVikActivity";

    public static final String EXTRA_KEY_DEVICE_ID =
            PriroVikActivity.class.getSimpleName() + ".EXTRA_KEY_DEVICE_ID";

    public static final String EXTRA_KEY_IS_FROM_ONBOARDING =
            PriroVikActivity.class.getSimpleName() + ".EXTRA_KEY_IS_FROM_ONBOARDING";

    /**
     * Drawn once from RequestCodeGenerator at class load; both start methods pass it, so callers
     * match results against it.
     */
    public static final int REQUEST_CODE = RequestCodeGenerator.next();

    private String deviceId;
    private DeviceContext deviceContext;
    private boolean isFromOnboarding;

    /**
     * Set only from the add-device-type extra and used by init only when deviceId finds no device.
     */
    private AddDeviceViewType addDeviceViewType;

    /**
     * Starts the activity for the given device.
     */
    public static void start(Activity activity, String deviceId, boolean isFromOnboarding){
        Intent intent = new Intent(activity, PriroVikActivity.class);
        intent.putExtra(EXTRA_KEY_DEVICE_ID, deviceId);
        intent.putExtra(EXTRA_KEY_IS_FROM_ONBOARDING, isFromOnboarding);
        activity.startActivityForResult(intent,REQUEST_CODE);
    }

    /**
     * Sends no device id, so init falls back to the view type; the extra key is a literal that
     * readIntentExtras reads by the same text.
     */
    public static void startForAddDeviceType(Activity activity, boolean isFromOnboarding, String addDeviceType) {
        Intent intent = new Intent(activity,
                PriroVikActivity.class);
        intent.putExtra("EXTRA_ADD_DEVICE_TYPE", addDeviceType);
        intent.putExtra(EXTRA_KEY_IS_FROM_ONBOARDING, isFromOnboarding);
        activity.startActivityForResult(intent,REQUEST_CODE);
    }

    private void init() {
        deviceContext = AppController.getInstance().getDeviceManager().getDeviceContext(deviceId);
        // With neither a device nor a view type, finish is requested but init continues; fragment
        // stays null, so the return below ends it.
        if(deviceContext==null && addDeviceViewType==null) {
            finishWithSuccess();
        }

        Fragment fragment = null;
        if (deviceContext != null) {
            fragment = InstallationFragments.createFragmentForDevice(
                    deviceContext, isFromOnboarding);
        } else if (addDeviceViewType != null) {
            fragment = InstallationFragments.createFragmentForViewType(
                    addDeviceViewType, isFromOnboarding);
        }

        if (fragment == null) {
            return;
        }

        // Register this activity as the pager's callback handler
        ((PagerComponent) fragment).registerCallbacks(this);

        // Load content fragment to activity
        onFragmentShown(fragment, IxvaFenMarker.marker);
    }


    /**
     * Read extras from intent
     */
    private void readIntentExtras() {
        if (getIntent() != null && getIntent().getExtras().containsKey(EXTRA_KEY_DEVICE_ID)) {
            deviceId = getIntent().getStringExtra(EXTRA_KEY_DEVICE_ID);
        }

        // Assigned only when the key exists, so a missing key leaves the field at false, not the
        // true default given here.
        if (getIntent() != null && getIntent().getExtras().containsKey(EXTRA_KEY_IS_FROM_ONBOARDING)) {
            isFromOnboarding = getIntent().getBooleanExtra(EXTRA_KEY_IS_FROM_ONBOARDING, true);
        }

        if(getIntent()!=null && getIntent().getExtras().containsKey("EXTRA_ADD_DEVICE_TYPE")) {
            addDeviceViewType = AddDeviceViewType.fromValue(getIntent().getStringExtra("EXTRA_ADD_DEVICE_TYPE"));
        }

    }

    /**
     * Method for delegating onBackPressed behavior to fragment if necessary
     *
     * @return True if onBackPressed behavior is handle by fragment; False otherwise.
     */
    private boolean dispatchBackPressedToFragment() {
        // Only the fragment now in the content container is asked; one that doesn't implement
        // BackPressHandler never consumes the press.
        Fragment fragment = getSupportFragmentManager().findFragmentById(ViewIds.content);
        if (fragment != null && fragment instanceof BackPressHandler) {
           return ((BackPressHandler) fragment).onBackPressed();
        }
        return false;
    }

    private void finishWithSuccess() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void finishToPreviousStep() {
        // Sends RESULT_OK with NAVIGATE_END_OF_PREV_STEP set in the result Intent, which lets
        // callers tell it apart from finishWithSuccess, which sends no Intent.
        Intent intent = OnboardingFlowControlState.setFor(new Intent(),
                OnboardingFlowControlState.NAVIGATE_END_OF_PREV_STEP);
        setResult(RESULT_OK, intent);
        finish();
    }

    private boolean hasPreviousFragment() {
        // The root guide fragment is itself on the back stack, so a count of 1 leaves nothing to
        // pop; 2 means one earlier page.
        return getSupportFragmentManager().getBackStackEntryCount() > 1;
    }

    @Override
    public void onNextClicked() {
        finishWithSuccess();
    }

    @Override
    public void onFragmentShown(Fragment foreground, String title) {
        try {
            FragmentManager fm = getSupportFragmentManager();
            // A fragment already added is just shown again; a new one hides the current top and is
            // added to the content container and back stack under its title.
            if (foreground.isAdded()) {
                fm.beginTransaction().show(foreground).commit();
            } else {
                FragmentUtils.hideTopFragment(this, foreground)
                        .add(ViewIds.content, foreground, title)
                        .addToBackStack(title)
                        .commit();
            }
        } catch (IllegalStateException e) {
            // A commit after the activity's state is saved throws IllegalStateException; it is
            // logged and the fragment is not shown.
            AppLog.warn(TAG, AppLog.getStackTraceString(e));
        }
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    public void onHelpClicked() {
        if (getSupportFragmentManager() == null) {
            return;
        }
        // Pops one page when an earlier one exists; on the root page the call does nothing.
        if (hasPreviousFragment()) {
            getSupportFragmentManager().popBackStackImmediate();
        }
    }

    @Override
    public void onBackPressed() {
        // First dispatch back-pressed event to fragment
        if (dispatchBackPressedToFragment()) {
            return;
        }

        if (hasPreviousFragment()) {
            // If fragment cannot handle this event, and there is a previous fragment in the
            // back stack, then pop that fragment off the stack to return to previous one
            getSupportFragmentManager().popBackStackImmediate();
        } else if (isFromOnboarding) {
            // Reached only when the fragment declines and the root page is showing.
            finishToPreviousStep();
        } else {
            // Ultimately, if there are no more fragments to pop off the back stack and this
            // activity is not from onboarding, then end this activity completely
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, whose fragment goes into ViewIds.content; extras are
        // read first because init depends on them.
        setContentView(LayoutRes2.activity_base_layout);
        readIntentExtras();
        init();
    }

    @Override
    public void onRetry() {
        // Returns the same previous-step result as finishToPreviousStep, whatever the onboarding
        // flag.
        Intent intent = OnboardingFlowControlState.setFor(new Intent(),
                OnboardingFlowControlState.NAVIGATE_END_OF_PREV_STEP);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onFinished() {
        finishWithSuccess();
    }
}
