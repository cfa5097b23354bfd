/*
 * Finishes onboarding by reading the OnboardingContext from the launching intent and, on first
 * creation only, choosing a result fragment from the device's bound or remote status. It logs a
 * setup-completed event with MD5-hashed device id and SSID, then attaches the fragment. The
 * fragment reports back through the listener callbacks, and each callback ends the activity with
 * RESULT_OK. A close request also attaches an EXIT flow-control state to the result.
 */
package com.jaltatia.hellotp.features.onboarding.successfulsetup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.features.onboarding.OnboardingContext;
import com.jaltatia.hellotp.features.onboarding.OnboardingContextExtras;
import com.jaltatia.hellotp.features.onboarding.flow.OnboardingFlowControlState;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.common.utils.TextUtils;
import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.DeviceContext;

import app.activity.RequestCodeGenerator;
import analytics.ActivityZoneOverviewPresenterApi;
import app.fragment.FragmentShownListener;
import app.resources4.LayoutRes2;
import app.resources4.ViewIds;
import app.util2.Codec;

/**
 * Activity shown after a device has been set up successfully.
 * Shows the bind screen for bound or remote devices, otherwise the screen without bind.
 * <p>
 * Upon "Continue" the activity finishes with RESULT_OK.
 */

public class SuccessfulSetupActivity extends TPActivity implements SuccessfulSetupListener,
        FragmentShownListener {

    private static final String TAG = SuccessfulSetupActivity.class.getSimpleName();
    private OnboardingContext onboardingContext;
    /**
     * Shared by start and the caller's onActivityResult, so the caller can match this activity's
     * result.
     */
    public static final int REQUEST_CODE = RequestCodeGenerator.next();

    public static void start(Activity activity, OnboardingContext onboardingContext) {
        Intent intent = new Intent(activity, SuccessfulSetupActivity.class);
        OnboardingContextExtras.putContextInIntent(intent, onboardingContext);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Empty to disable back navigation.
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes2.activity_base_layout);

        onboardingContext = readContextFromIntent();

        // After recreation the fragment manager restores the existing fragment, so init runs only
        // on a fresh start; running it again would also log setup completion a second time.
        if (savedInstanceState == null) {
            init();
        }
    }

    private void init() {
        // getData may hold no device, and a null deviceContext takes the without-bind branch
        // below.
        DeviceContext deviceContext = (DeviceContext) onboardingContext.getData();
        TPFragment fragment = null;
        String fragmentTag = null;

        if (!isBoundOrRemote(deviceContext)) {
            fragment = SuccessfulSetupWithoutBindFragment.newInstance(onboardingContext.getAddDeviceViewType());
            fragmentTag = SuccessfulSetupWithoutBindFragment.TAG;
        } else {
            fragment = SuccessfulSetupFragment.newInstance(onboardingContext.getAddDeviceViewType(), deviceContext.getDeviceId());
            fragmentTag = SuccessfulSetupFragment.TAG;
        }
        if (fragment == null) {
            onContinueClicked();
            return;
        }

        // Raw identifiers are not logged: the device id and any non-empty SSID are MD5-hashed. The
        // SSID is sent as an empty string when there is no access point info or its SSID is empty.
        if (deviceContext != null) {
            String hashedDeviceId = Codec.md5Hex(deviceContext.getDeviceId());
            String hashedSSID = "";
            if (onboardingContext.getAccessPointInfo() != null) {
                String ssid = onboardingContext.getAccessPointInfo().getSSID();
                if (!TextUtils.isEmpty(ssid)) {
                    hashedSSID = Codec.md5Hex(ssid);
                }

            }
            ActivityZoneOverviewPresenterApi.logSetupCompleted(hashedDeviceId, hashedSSID,
                    deviceContext.getDeviceType(), deviceContext.getDeviceModel(), "");
        }
        // Reuses the FragmentShownListener path so attaching a fragment always goes through the
        // same transaction logic.
        onFragmentShown(fragment, fragmentTag);

    }

    private OnboardingContext readContextFromIntent() {
        if (getIntent() == null) {
            return null;
        }

        return OnboardingContextExtras.getContextFromIntent(getIntent());
    }

    /**
     * Each flag is read through Utils.get with false as the fallback. A null context counts as
     * neither bound nor remote.
     */
    private boolean isBoundOrRemote(DeviceContext deviceContext) {
        if (deviceContext == null) {
            return false;
        } else {
            return Utils.get(deviceContext.isBoundToCloud(), false)
                    || Utils.get(deviceContext.isRemote(), false);
        }
    }

    @Override
    public void onCloseRequested() {
        // Close and Continue both return RESULT_OK, but only Close carries a result intent with
        // EXIT, which lets the caller tell the two apart.
        Intent resultIntent = OnboardingFlowControlState.setFor(
                new Intent(),
                OnboardingFlowControlState.EXIT);

        setResult(RESULT_OK, resultIntent);
        finish();

    }

    @Override
    public void onContinueClicked() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * A fragment that is already added is only shown; otherwise it replaces whatever is in the
     * content container under the given tag. commit throws IllegalStateException if state has
     * already been saved, and that case is logged instead of crashing.
     */
    @Override
    public void onFragmentShown(Fragment fragment, String tag) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragment.isAdded()) {
                fragmentManager.beginTransaction()
                        .show(fragment)
                        .commit();
            } else {
                fragmentManager.beginTransaction()
                        .replace(ViewIds.content, fragment, tag)
                        .commit();
            }
        } catch (IllegalStateException exception) {
            AppLog.warn(TAG, AppLog.getStackTraceString(exception));
        }
    }
}
