/*
 * Hosts the dimmer calibration steps as fragments in one content container. It reads a device
 * context and a start-for-result flag from the launching intent. The first step is the
 * max-threshold screen when the context's max-threshold value is 1, and the min-threshold screen
 * otherwise. Fragments move the flow along through CalibrationListener callbacks, each of which
 * swaps the shown fragment through showFragment and adds it to the back stack. The activity ends
 * when calibration finishes or when back empties the stack, and in either case sets RESULT_OK only
 * when it was started for a result.
 */
package com.jaltatia.hellotp.features.onboarding.dimmercalibration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.features.onboarding.dimmercalibration.configminmaxthreshold.SetMaxThresholdFragment;
import com.jaltatia.hellotp.features.onboarding.dimmercalibration.configminmaxthreshold.SetMinThresholdFragment;
import com.jaltatia.hellotp.features.onboarding.dimmercalibration.testcalibration.TestCalibrationFragment;
import com.jaltatia.hellotp.features.onboarding.flow.OnboardingFlowControlState;
import com.jaltatia.hellotp.features.setup.ixvafen.installguideitems.IxvaFenWithWebViewFragment;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;

import app.activity.BackPressHandler;
import app.activity.RequestCodeGenerator;

import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

import calibration.CalibrationListener;

public class DimmerCalibrationActivity extends TPActivity implements CalibrationListener {
    private static final String TAG = DimmerCalibrationActivity.class.getSimpleName();
    private DeviceContext deviceContext;
    private boolean startForResult;
    /**
     * Generated once per process from a shared generator, so callers compare result codes against
     * this value.
     */
    public static final int REQUEST_CODE = RequestCodeGenerator.next();
    private boolean maxThresholdEnabled = false;


    /**
     * The flag decides both how the activity is launched and, later, whether it reports a result.
     */
    public static void start(Activity activity, DeviceContext mDeviceContext, boolean startForResult) {
        Intent intent = new Intent(activity, DimmerCalibrationActivity.class);
        intent.putExtra("EXTRA_DEVICE_CONTEXT", (DeviceContextImpl) mDeviceContext);
        intent.putExtra("EXTRA_START_FOR_RESULT", startForResult);
        if (startForResult) {
            activity.startActivityForResult(intent, REQUEST_CODE);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * An instance already added is only made visible again. A new one replaces the container's
     * content and pushes a back-stack entry, so back returns to the previous step.
     */
    private void showFragment(final Fragment fragment, final String tag) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragment.isAdded()) {
                fragmentManager.beginTransaction().show(fragment).commit();
            } else {
                fragmentManager.beginTransaction()
                        .replace(ViewIds.content, fragment, tag)
                        .addToBackStack(TAG)
                        .commit();
            }
        } catch (IllegalStateException e) {
            AppLog.warn(TAG, AppLog.getStackTraceString(e));
        }
    }

    /**
     * popBackStack is asynchronous, so the entry count does not shrink during the loop, and one
     * pop is queued for each entry.
     */
    private void clearBackStack() {
        FragmentManager manager = getSupportFragmentManager();
        for (int i = 0; i < manager.getBackStackEntryCount(); i++) {
            manager.popBackStack();
        }
    }

    private void readIntentExtras() {
        if (getIntent() == null) return;
        deviceContext = (DeviceContextImpl) getIntent().getSerializableExtra("EXTRA_DEVICE_CONTEXT");
        startForResult = getIntent().getBooleanExtra("EXTRA_START_FOR_RESULT", false);
        // The value is boxed, so it is checked for null before it is compared; only exactly 1
        // enables the max-threshold step.
        maxThresholdEnabled = deviceContext.getMaxThresholdEnable() != null && deviceContext.getMaxThresholdEnable() == 1;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first so that the content container exists when the first
        // fragment replaces into it.
        setContentView(LayoutRes2.activity_base_layout);
        readIntentExtras();
        if (maxThresholdEnabled) {
            showFragment(SetMaxThresholdFragment.newInstance(deviceContext, startForResult), SetMaxThresholdFragment.TAG);
        } else {
            showFragment(SetMinThresholdFragment.newInstance(deviceContext, startForResult), SetMinThresholdFragment.TAG);
        }
    }


    @Override
    public void showSetMinThreshold() {
        showFragment(SetMinThresholdFragment.newInstance(deviceContext, startForResult), SetMinThresholdFragment.TAG);
    }

    @Override
    public void showFlickeringCheck() {
        showFragment(FlickeringCheckFragment.newInstance(), FlickeringCheckFragment.TAG);
    }

    @Override
    public void showFlickeringHelp() {
        showFragment(FlickeringHelpFragment.newInstance(), FlickeringHelpFragment.TAG);
    }

    @Override
    public void showCalibrationHelp() {
        showFragment(DimmerCalibrationHelpFragment.newInstance(deviceContext),
                DimmerCalibrationHelpFragment.TAG);
    }

    @Override
    public void showTestCalibration() {
        showFragment(TestCalibrationFragment.newInstance(deviceContext),
                TestCalibrationFragment.TAG);
    }

    @Override
    public void showCalibrationComplete() {
        showFragment(CalibrationCompleteFragment.newInstance(startForResult, deviceContext),
                CalibrationCompleteFragment.TAG);
    }

    /**
     * Clears the step history first, so back from the restarted first step does not return into
     * the previous attempt.
     */
    @Override
    public void restartCalibration() {
        clearBackStack();
        if (maxThresholdEnabled) {
            showFragment(SetMaxThresholdFragment.newInstance(deviceContext, startForResult), SetMaxThresholdFragment.TAG);
        } else {
            showFragment(SetMinThresholdFragment.newInstance(deviceContext, false), SetMinThresholdFragment.TAG);
        }
    }

    /**
     * Shown as a dialog over the current step, outside showFragment and the back stack.
     */
    @Override
    public void showCalibrationFaq() {
        Bundle extras = new Bundle();
        extras.putString(IxvaFenWithWebViewFragment.EXTRA_EXTERNAL_URL, "https://www.support.example/us/faq-2101.html");
        IxvaFenWithWebViewFragment.newInstance(extras)
                .show(getSupportFragmentManager(), IxvaFenWithWebViewFragment.TAG);
    }

    /**
     * Used when back leaves the last step; the result carries an onboarding control state that
     * points to the end of the previous step.
     */
    public void finishWithResult() {
        if (startForResult) {
            Intent intent = new Intent();
            setResult(RESULT_OK, OnboardingFlowControlState.setFor(intent, OnboardingFlowControlState.NAVIGATE_END_OF_PREV_STEP));
        }
        finish();
    }

    /**
     * Reached from the completion screen's continue button; unlike finishWithResult, the result
     * has no extra data.
     */
    @Override
    public void onCalibrationFinished() {
        if (startForResult) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    /**
     * A fragment that is a BackPressHandler may consume the press first. Otherwise the default
     * handling pops a step, and if no entries remain the activity finishes through
     * finishWithResult.
     */
    @Override
    public void onBackPressed() {
        if (!handleFragmentBackPressed()) {
            super.onBackPressed();
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                finishWithResult();
            }
        }
    }

    /**
     * @return true if handled by fragment
     */
    private boolean handleFragmentBackPressed() {
        // Only the fragment currently in the content container is asked.
        Fragment fragment = getSupportFragmentManager().findFragmentById(ViewIds.content);
        if (fragment != null) {
            if (fragment instanceof BackPressHandler) {
                return ((BackPressHandler) fragment).onBackPressed();
            }
        }
        return false;
    }

}
