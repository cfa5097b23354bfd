/*
 * Hosts the soft BLE onboarding steps, swapping fragments in the ViewIds.content container. It
 * keeps the current OnboardingContext, which is read from the launch intent and replaced whenever
 * a fragment calls onContextChanged. The first screen depends on permission and location state:
 * the connecting screen, or the location gate otherwise. Every fragment passes through
 * showFragment, which gives it the one shared flowListener and posts the transaction to the
 * handler. The listener's callbacks pick the next screen or finish with a result for the caller.
 * That result carries either an OnboardingFlowControlState navigation mode or the final context.
 */
package com.jaltatia.hellotp.features.onboarding.softble;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.activity.RequestCodeGenerator;
import app.fragment.FragmentShownListener;
import app.resources4.LayoutRes2;
import app.resources4.ViewIds;
import app.setup.wifi.ConnectingListener;
import app.setup.wifi.WifiScanListener;
import app.core.AppController;
import location.ConsentFlowController;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.features.onboarding.OnboardingContext;
import com.jaltatia.hellotp.features.onboarding.OnboardingContextExtras;
import com.jaltatia.hellotp.features.onboarding.OnboardingContextImpl;
import com.jaltatia.hellotp.features.onboarding.flow.OnboardingFlowControlState;
import com.jaltatia.hellotp.features.onboarding.softap.ConnectingErrorWiringDeviceFragment;
import com.jaltatia.hellotp.features.onboarding.softap.selectdevice.SelectDeviceFragment;
import com.jaltatia.hellotp.features.onboarding.softble.connecting.ConnectingToBLEDeviceFragment;
import com.jaltatia.hellotp.util.AppLog;

public class SoftBleSetupActivity extends TPActivity implements FragmentShownListener {

    private static final String TAG = "SoftBleSetupActivity";

    /**
     * Used by start(); the calling activity matches the result against this code.
     */
    public static final int REQUEST_CODE = RequestCodeGenerator.next();

    /**
     * Created in onCreate before init(), because showFragment posts to it.
     */
    private Handler handler;

    /**
     * One listener is shared by every fragment this activity shows; each callback either picks the
     * next fragment or finishes the activity with a result.
     */
    private ConnectingListener flowListener = new ConnectingListener() {
        @Override
        public void onSelectDevice() {
            SelectDeviceFragment selectDeviceFragment =
                    SelectDeviceFragment.newInstance(onboardingContext);
            showFragment(selectDeviceFragment);
        }

        @Override
        public void onWifiScanComplete() {

        }

        @Override
        public void onProceed() {
            // Built from the current context, so a device selection must already have been
            // reported through onContextChanged.
            ConnectingToBLEDeviceFragment connectingToBleDeviceFragment =
                    ConnectingToBLEDeviceFragment.newInstance(onboardingContext);
            showFragment(connectingToBleDeviceFragment);
        }

        @Override
        public void onDeviceConnected() {

        }

        @Override
        public void onConnectionLost() {
        }

        @Override
        public void onConnectionError(String error) {
            showFragment(new ConnectingErrorWiringDeviceFragment());
        }


        @Override
        public void onFinish() {
            // Returns the final context to the caller in the result intent before closing.
            setResultWithContext();
            finish();
        }

        @Override
        public void onSkip() {
            finishWithExit();
        }

        @Override
        public void onUnableToConnect() {
            UnableToConnectBleDeviceFragment unableToConnectBleDeviceFragment =
                    UnableToConnectBleDeviceFragment.newInstance(onboardingContext);
            showFragment(unableToConnectBleDeviceFragment);
        }

        @Override
        public void onContextChanged(OnboardingContext onboardingContext) {
            SoftBleSetupActivity.this.onboardingContext = onboardingContext;
        }

        @Override
        public void onExitToStep(int page) {
            // The first call sets the navigation mode and the second adds the target page, so the
            // caller receives both in one intent.
            Intent intent = OnboardingFlowControlState.setFor(new Intent(), OnboardingFlowControlState.NAVIGATE_CERTAIN_OF_PREV_STEP);
            intent = OnboardingFlowControlState.setFor(intent, page);
            setResult(RESULT_OK, intent);
            finish();
        }

        @Override
        public void onPrevious() {
            // Clears the BLE address, protocol version and data2 so the retry starts clean, then
            // rebuilds the first screen from the current permission and location state.
            resetOnboardingContext();
            init();
        }

        @Override
        public void onRetry() {
            Intent intent = OnboardingFlowControlState.setFor(new Intent(), OnboardingFlowControlState.NAVIGATE_PREV_STEP);
            setResult(RESULT_OK, intent);
            finish();
        }

    };

    private void finishWithExit() {
        Intent intent = OnboardingFlowControlState.setFor(new Intent(), OnboardingFlowControlState.EXIT);
        setResult(RESULT_OK, intent);
        finish();
    }

    private OnboardingContext onboardingContext;


    private OnboardingContext readOnboardingContext() {
        if (getIntent() == null) {
            return null;
        }
        return OnboardingContextExtras.getContextFromIntent(getIntent());
    }

    private WifiScanListener getCurrentFlowFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        try {
            // Returns null when the container is empty. A fragment that is not a WifiScanListener
            // throws ClassCastException, which is logged, and null is returned.
            return (WifiScanListener) fragmentManager.findFragmentById(ViewIds.content);
        } catch (ClassCastException e) {
            AppLog.warn("SoftBleSetupActivity", AppLog.getStackTraceString(e));
        }
        return null;
    }

    private void resetOnboardingContext() {
        // The builder copies every other field from the current context.
        onboardingContext = new OnboardingContextImpl.Builder(onboardingContext)
                .setBleDeviceAddress(null)
                .setBleProtocolVer(0)
                .setData2(null)
                .build();
    }

    private Fragment createInitialFragment(boolean hasGrantedPermission, boolean locationServicesEnabled) {
        // When both conditions are met, the location gate is skipped and the flow goes straight to
        // connecting.
        if (hasGrantedPermission && locationServicesEnabled) {
            return ConnectingToBLEDeviceFragment.newInstance(onboardingContext);
        }
        return EnableBLELocationFragment.newInstance();
    }

    private void setResultWithContext() {
        Intent resultIntent = new Intent();
        OnboardingContextExtras.putContextInIntent(resultIntent, onboardingContext);
        setResult(RESULT_OK, resultIntent);
    }


    private void showFragment(Fragment fragment) {
        // The fragment must implement WifiScanListener, or this cast throws. The listener is
        // attached before the fragment is added, so it is already set when the fragment's view
        // callbacks run.
        final WifiScanListener flow = (WifiScanListener) fragment;
        flow.handleResult(flowListener);
        // Posting delays the transaction until after the current call returns, for example when a
        // fragment callback triggers the change.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The fragment's getBssid() value becomes its transaction tag.
                onFragmentShown(fragment, flow.getBssid());
            }
        });
    }

    public static void start(Activity context, OnboardingContext onboardingContext) {
        Intent intent = new Intent(context, SoftBleSetupActivity.class);
        OnboardingContextExtras.putContextInIntent(intent, onboardingContext);
        context.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_base_layout);
        handler = new Handler();
        // May be null when there is no intent; init() then passes that null context on to the
        // first fragment.
        onboardingContext = readOnboardingContext();

        init();
    }

    private void init() {
        ConsentFlowController locationHelper =
                AppController.getInstance().getDeviceClient().getLocationManager();
        // The initial screen depends on both values: for example, permission granted but location
        // off shows EnableBLELocationFragment.
        Fragment initialFragment = createInitialFragment(locationHelper.hasFineLocationPermission(), locationHelper.isLocationModeOn());
        showFragment(initialFragment);
    }


    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    public void onBackPressed() {
        WifiScanListener currentFragment = getCurrentFlowFragment();
        // The current fragment handles back first. The fragments in this document return true once
        // their listener is set, and only otherwise does default handling run.
        if (currentFragment != null && currentFragment.onBackPressed()) {
            AppLog.debug(TAG, "onBackPressed handled by " + currentFragment.getBssid());
            return;
        }
        super.onBackPressed();
    }

    // -- FragmentShownListener implementation:

    @Override
    public void onFragmentShown(Fragment fragment, String tag) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // A fragment that is already added is only shown again; any other fragment replaces
            // the container's content under the given tag.
            if (fragment.isAdded()) {
                fragmentManager.beginTransaction()
                        .show(fragment)
                        .commit();
            } else {
                fragmentManager.beginTransaction()
                        .replace(ViewIds.content, fragment, tag)
                        .commit();
            }
        } catch (IllegalStateException e) {
            // A commit after the state has been saved throws; here the error is logged and the
            // fragment is simply not shown.
            AppLog.warn(TAG, AppLog.getStackTraceString(e));
        }
    }


}
