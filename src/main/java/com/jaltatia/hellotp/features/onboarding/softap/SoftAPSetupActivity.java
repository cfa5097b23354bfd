/*
 * Drives soft AP onboarding as pages that replace one another in a single container. Each page
 * receives flowListener through handleResult and calls back on it. Those callbacks open the device
 * selection, connecting, error or unable-to-connect pages, or they end the activity. The caller
 * gets RESULT_OK carrying either the latest onboarding context (onFinish) or an
 * OnboardingFlowControlState that tells the flow to exit, go back one step, or jump to a given
 * page. onboardingContext is shared: a page can replace it through onContextChanged, and pages
 * created later and the final result use the replacement.
 */
package com.jaltatia.hellotp.features.onboarding.softap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.activity.RequestCodeGenerator;
import app.core.AppController;
import app.fragment.FragmentShownListener;
import app.resources4.LayoutRes2;
import app.resources4.ViewIds;
import app.setup.wifi.ConnectingListener;
import app.setup.wifi.WifiScanListener;
import location.ConsentFlowController;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.features.onboarding.OnboardingContext;
import com.jaltatia.hellotp.features.onboarding.OnboardingContextExtras;
import com.jaltatia.hellotp.features.onboarding.flow.OnboardingFlowControlState;
import com.jaltatia.hellotp.features.onboarding.softap.connecting.ConnectingToDeviceFragment;
import com.jaltatia.hellotp.features.onboarding.softap.selectdevice.SelectDeviceFragment;
import com.jaltatia.hellotp.util.AppLog;

/**
 * Hosts the soft AP onboarding pages (location, device selection, connecting) in one container, as
 * SoftBleSetupActivity does for BLE, and hands the outcome back to the onboarding flow.
 */
public class SoftAPSetupActivity extends TPActivity implements FragmentShownListener {

    private static final String TAG = "SoftAPSetupActivity";

    /**
     * Callers match this in onActivityResult for every outcome; all of them finish with RESULT_OK.
     */
    public static final int REQUEST_CODE = RequestCodeGenerator.next();

    /**
     * The code of the location settings prompt the location pages start.
     */
    public static final int REQUEST_CODE_SECONDARY = RequestCodeGenerator.next();

    /**
     * Created in onCreate on the main thread, so posted page changes also run there, after the
     * current callback returns.
     */
    private Handler handler;
    private OnboardingContext onboardingContext;

    private final ConnectingListener flowListener = new ConnectingListener() {
        @Override
        public void onSelectDevice() {
            showFragment(SelectDeviceFragment.newInstance(onboardingContext));
        }

        // These events need no page change here.
        @Override
        public void onWifiScanComplete() {
        }

        @Override
        public void onProceed() {
            showFragment(ConnectingToDeviceFragment.newInstance(onboardingContext));
        }

        @Override
        public void onDeviceConnected() {
        }

        @Override
        public void onConnectionLost() {
        }

        @Override
        public void onConnectionError(String error) {
            // The error page is built without the onboarding context.
            showFragment(new ConnectingErrorWiringDeviceFragment());
        }

        @Override
        public void onFinish() {
            Intent resultIntent = new Intent();
            // Carries the latest context, including any replacement made through onContextChanged.
            OnboardingContextExtras.putContextInIntent(resultIntent, onboardingContext);
            setResult(RESULT_OK, resultIntent);
            finish();
        }

        @Override
        public void onSkip() {
            // Only a flow state is returned here, with no onboarding context.
            finishWithState(OnboardingFlowControlState.EXIT);
        }

        @Override
        public void onUnableToConnect() {
            showFragment(UnableToConnectDeviceFragment.newInstance(onboardingContext));
        }

        @Override
        public void onContextChanged(OnboardingContext onboardingContext) {
            SoftAPSetupActivity.this.onboardingContext = onboardingContext;
        }

        @Override
        public void onExitToStep(int page) {
            // Two extras go to the caller: the state NAVIGATE_CERTAIN_OF_PREV_STEP, and then the
            // target page through the int overload of setFor.
            Intent intent = OnboardingFlowControlState.setFor(new Intent(), OnboardingFlowControlState.NAVIGATE_CERTAIN_OF_PREV_STEP);
            setResult(RESULT_OK, OnboardingFlowControlState.setFor(intent, page));
            finish();
        }

        @Override
        public void onPrevious() {
            // Re-runs the location check, so Previous leads to the location page or straight to
            // connecting.
            init();
        }

        @Override
        public void onRetry() {
            // The flow is told to go back one step instead of retrying inside this activity.
            finishWithState(OnboardingFlowControlState.NAVIGATE_PREV_STEP);
        }
    };

    public static void start(Activity activity, OnboardingContext onboardingContext) {
        Intent intent = new Intent(activity, SoftAPSetupActivity.class);
        OnboardingContextExtras.putContextInIntent(intent, onboardingContext);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_base_layout);
        handler = new Handler();
        onboardingContext = OnboardingContextExtras.getContextFromIntent(getIntent());
        init();
    }

    /**
     * The location page is skipped when both the permission and location services are already
     * available.
     */
    private void init() {
        // Checked on each init call, so permission or location mode changed on the location page
        // takes effect after onPrevious.
        ConsentFlowController locationHelper = AppController.getInstance().getDeviceClient().getLocationManager();
        if (locationHelper.hasFineLocationPermission() && locationHelper.isLocationModeOn()) {
            // Only when the permission is granted and location mode is on; if either is missing,
            // the location page is shown.
            showFragment(ConnectingToDeviceFragment.newInstance(onboardingContext));
        } else {
            showFragment(EnableLocationFragment.newInstance());
        }
    }

    private void finishWithState(OnboardingFlowControlState state) {
        setResult(RESULT_OK, OnboardingFlowControlState.setFor(new Intent(), state));
        finish();
    }

    /**
     * The page must implement WifiScanListener; the transaction runs after the current callback
     * returns.
     */
    private void showFragment(Fragment fragment) {
        // Every page passed here must implement WifiScanListener; any other fragment throws
        // ClassCastException.
        final WifiScanListener page = (WifiScanListener) fragment;
        // The listener is attached before the page is committed, so the page can call it as soon
        // as it runs.
        page.handleResult(flowListener);
        // The value of page.getBssid() becomes the fragment tag. Posting lets a page call, for
        // example, onSelectDevice from its own callback without a nested transaction.
        handler.post(() -> onFragmentShown(fragment, page.getBssid()));
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    public void onBackPressed() {
        Fragment current = getSupportFragmentManager().findFragmentById(ViewIds.content);
        // A page that returns true has handled Back itself.
        if (current instanceof WifiScanListener && ((WifiScanListener) current).onBackPressed()) {
            return;
        }
        // Pages replace one another without a back stack, so this ends the activity instead of
        // returning to an earlier page.
        super.onBackPressed();
    }

    @Override
    public void onFragmentShown(Fragment fragment, String tag) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragment.isAdded()) {
                fragmentManager.beginTransaction().show(fragment).commit();
            } else {
                // replace removes the previous page from the container.
                fragmentManager.beginTransaction().replace(ViewIds.content, fragment, tag).commit();
            }
        } catch (IllegalStateException e) {
            // An IllegalStateException, such as from committing after state is saved, is logged,
            // and the page is then not shown.
            AppLog.warn(TAG, AppLog.getStackTraceString(e));
        }
    }
}
