/*
 * Runs a device's setting steps after onboarding as a stack of fragments in one container. The
 * step list is resolved from the device context twice: in start, only to send multi-outlet devices
 * to their own activity, and again in onCreate. Each step fragment gets a listener, either
 * setupCallback or a pager listener, that calls goToNextStep. goToNextStep finds the visible
 * step's position in stepTags and either shows the following step or returns RESULT_OK with the
 * onboarding context. After a restore, onCreate re-wires the fragments the manager brought back,
 * matching them by tag.
 */
package com.jaltatia.hellotp.features.onboarding.settingsetup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.activity.RequestCodeGenerator;
import app.fragment.FragmentShownListener;
import app.onboarding4.EmptyPagerListener;
import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.features.device.customizeicon.CustomizeIconFragment;
import com.jaltatia.hellotp.features.device.setdevicename.SetDeviceNameFragment;
import com.jaltatia.hellotp.features.onboarding.OnboardingContext;
import com.jaltatia.hellotp.features.onboarding.OnboardingContextExtras;
import com.jaltatia.hellotp.features.onboarding.belribex.smartswitch.threeway.ThreeWaySwitchCountSelectionFragment;
import com.jaltatia.hellotp.features.onboarding.flow.OnboardingFlowControlState;
import com.jaltatia.hellotp.features.onboarding.settingsetup.activitynotification.ActivityNotificationFragment;
import com.jaltatia.hellotp.features.onboarding.settingsetup.multioutletplug.AbstractMultiOutletSettingOverviewFragment;
import com.jaltatia.hellotp.features.onboarding.settingsetup.multioutletplug.MultiOutletSettingSetupActivity;
import com.jaltatia.hellotp.features.onboarding.settingsetup.nightvisionmode.SelectNightVisionModeFragment;
import com.jaltatia.hellotp.features.onboarding.settingsetup.powersavemode.CameraPowerSaveModeFragment;
import com.jaltatia.hellotp.features.onboarding.settingsetup.threewayswitch.CheckWifiLightFragment;
import com.jaltatia.hellotp.features.onboarding.settingsetup.threewayswitch.PairSecondSwitchFragment;
import com.jaltatia.hellotp.features.onboarding.settingsetup.threewayswitch.SecondSwitchSetupFragment;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.libbaseui.base.utils.FragmentUtils;
import com.midetec.iot.devices.DeviceContext;

import java.util.List;

/**
 * Root Activity of the setting setup after onboarding: it walks the device's steps in the order
 * SettingSetupFlowOrderResolver gives and hands the onboarding context back when the last is done.
 * Multi-outlet devices have their own root, MultiOutletSettingSetupActivity.
 */
public class SettingSetupActivity extends TPActivity implements FragmentShownListener {
    /**
     * Callers match this in onActivityResult; RequestCodeGenerator.next() runs once, when the
     * class is initialized.
     */
    public static final int REQUEST_CODE_SETUP = RequestCodeGenerator.next();
    private static final String TAG = SettingSetupActivity.class.getSimpleName();

    private OnboardingContext onboardingContext;
    private DeviceContext deviceContext;
    /**
     * Ordered fragment tags for this device; navigation works by index into this list, so every
     * shown step must be added under its tag from here.
     */
    private List<String> stepTags;

    /**
     * Shared by every step; a step that changed the device passes it to be saved.
     */
    private final SetupCompleteListener setupCallback = new SetupCompleteListener() {
        @Override
        public void onSetupComplete(DeviceContext deviceContext) {
            // A null context means the step changed nothing to save; the flow advances either way.
            if (deviceContext != null) {
                app.getAppManager().getDiscoveryManager().saveDevice(deviceContext);
            }
            // goToNextStep reads the visible fragment, so this must run while the finished step is
            // still the top one.
            goToNextStep();
        }
    };

    public static void start(Activity activity, OnboardingContext onboardingContext,
                             OnboardingFlowControlState stateToResumeWith) {
        // Resolved here only to choose the activity; onCreate resolves the order again from the
        // same context.
        List<String> steps = new SettingSetupFlowOrderResolver()
                .getSetupFlowOrder((DeviceContext) onboardingContext.getData());
        // A multi-outlet overview step anywhere in the order hands the whole setup to
        // MultiOutletSettingSetupActivity, forwarding the resume state.
        if (steps.contains(AbstractMultiOutletSettingOverviewFragment.TAG)) {
            MultiOutletSettingSetupActivity.startWithState(activity, onboardingContext, stateToResumeWith);
            return;
        }
        Intent i = new Intent(activity, SettingSetupActivity.class);
        OnboardingContextExtras.putContextInIntent(i, onboardingContext);
        // stateToResumeWith is stored only when it is non-null.
        if (stateToResumeWith != null) {
            OnboardingFlowControlState.setFor(i, stateToResumeWith);
        }
        // The caller receives RESULT_OK with the onboarding context once the last step completes.
        activity.startActivityForResult(i, REQUEST_CODE_SETUP);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_base_layout);
        onboardingContext = OnboardingContextExtras.getContextFromIntent(getIntent());
        // The cast requires the onboarding data to be a DeviceContext; anything else throws
        // ClassCastException here.
        deviceContext = (DeviceContext) onboardingContext.getData();
        stepTags = new SettingSetupFlowOrderResolver().getSetupFlowOrder(deviceContext);
        // After a restore the fragment manager brings back the shown steps itself.
        if (savedInstanceState == null) {
            // Expects at least one step; an empty order would make stepTags.get(0) throw
            // IndexOutOfBoundsException.
            showStep(0);
        } else {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                // Fragments restored by the manager come back without the listeners set in code,
                // so they are wired again here by tag.
                attachStepListener(fragment);
            }
        }
    }

    /**
     * Must mirror the wiring in createStepFragment; a new step type needs a branch in both.
     * Fragments whose tag matches no branch are left without a listener.
     */
    private void attachStepListener(Fragment fragment) {
        String tag = fragment.getTag();
        if (SetDeviceNameFragment.TAG.equals(tag)) {
            ((SetDeviceNameFragment) fragment).setListener(setupCallback);
        } else if (CustomizeIconFragment.TAG.equals(tag)) {
            ((CustomizeIconFragment) fragment).setListener(setupCallback);
        } else if (ActivityNotificationFragment.TAG.equals(tag)) {
            ((ActivityNotificationFragment) fragment).setSetupListener(setupCallback);
        } else if (SelectNightVisionModeFragment.TAG.equals(tag)) {
            ((SelectNightVisionModeFragment) fragment).setSetupCallback(setupCallback);
        } else if (CameraPowerSaveModeFragment.TAG.equals(tag)) {
            ((CameraPowerSaveModeFragment) fragment).setSetupListener(setupCallback);
        } else if (ThreeWaySwitchCountSelectionFragment.TAG.equals(tag)) {
            ((ThreeWaySwitchCountSelectionFragment) fragment).setPagerListener(new EmptyPagerListener() {
                @Override
                public void onViewCreated2(View view) {
                    // Any onViewCreated2 call from the count page advances the flow; it passes no
                    // device context, so nothing is saved.
                    goToNextStep();
                }
            });
        } else if (SecondSwitchSetupFragment.TAG.equals(tag)) {
            ((SecondSwitchSetupFragment) fragment).setSetupListener(setupCallback);
        } else if (CheckWifiLightFragment.TAG.equals(tag)) {
            ((CheckWifiLightFragment) fragment).setSetupListener(setupCallback);
        } else if (PairSecondSwitchFragment.TAG.equals(tag)) {
            ((PairSecondSwitchFragment) fragment).setSetupListener(setupCallback);
        }
    }

    /**
     * Returns the position of the visible step in the flow order, or -1 when none is shown.
     */
    private int getCurrentStepIndex() {
        // findFragmentById returns the most recently added fragment in the container, which is the
        // top step even though earlier steps are only hidden.
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(ViewIds.content);
        // A tag not in stepTags gives -1, so goToNextStep would then show step 0.
        return currentFragment == null ? -1 : stepTags.indexOf(currentFragment.getTag());
    }

    private void goToNextStep() {
        // For the order [name, icon, notification], the icon step gives 1 + 1 = 2 and shows the
        // notification step. From the notification step the result is 3, which is not below size
        // 3, so the activity finishes.
        int nextStepIndex = getCurrentStepIndex() + 1;
        if (nextStepIndex >= stepTags.size()) {
            Intent i = new Intent();
            // The result carries the onboarding context so the caller can continue with the same
            // device.
            OnboardingContextExtras.putContextInIntent(i, onboardingContext);
            setResult(Activity.RESULT_OK, i);
            finish();
            return;
        }
        showStep(nextStepIndex);
    }

    private void showStep(int index) {
        // The tag names both the fragment and its back stack entry, which getCurrentStepIndex and
        // Back rely on.
        String tag = stepTags.get(index);
        onFragmentShown(createStepFragment(tag), tag);
    }

    /**
     * Builds the step for a tag and attaches its completion listener before the fragment is shown.
     */
    private Fragment createStepFragment(String tag) {
        if (SetDeviceNameFragment.TAG.equals(tag)) {
            SetDeviceNameFragment fragment = SetDeviceNameFragment.newInstance(deviceContext, true);
            fragment.setListener(setupCallback);
            return fragment;
        } else if (CustomizeIconFragment.TAG.equals(tag)) {
            CustomizeIconFragment fragment = CustomizeIconFragment.newInstance(deviceContext);
            fragment.setListener(setupCallback);
            return fragment;
        } else if (ActivityNotificationFragment.TAG.equals(tag)) {
            ActivityNotificationFragment fragment = ActivityNotificationFragment.newInstance(deviceContext);
            fragment.setSetupListener(setupCallback);
            return fragment;
        } else if (SelectNightVisionModeFragment.TAG.equals(tag)) {
            SelectNightVisionModeFragment fragment = SelectNightVisionModeFragment.newInstance(deviceContext);
            fragment.setSetupCallback(setupCallback);
            return fragment;
        } else if (CameraPowerSaveModeFragment.TAG.equals(tag)) {
            CameraPowerSaveModeFragment fragment = CameraPowerSaveModeFragment.newInstance(deviceContext);
            fragment.setSetupListener(setupCallback);
            return fragment;
        } else if (ThreeWaySwitchCountSelectionFragment.TAG.equals(tag)) {
            // The count page reports the chosen count through its pager listener.
            ThreeWaySwitchCountSelectionFragment fragment = new ThreeWaySwitchCountSelectionFragment();
            fragment.setPagerListener(new EmptyPagerListener() {
                @Override
                public void onViewCreated2(View view) {
                    goToNextStep();
                }
            });
            return fragment;
        } else if (SecondSwitchSetupFragment.TAG.equals(tag)) {
            SecondSwitchSetupFragment fragment = SecondSwitchSetupFragment.newInstance();
            fragment.setSetupListener(setupCallback);
            return fragment;
        } else if (CheckWifiLightFragment.TAG.equals(tag)) {
            CheckWifiLightFragment fragment = CheckWifiLightFragment.newInstance();
            fragment.setSetupListener(setupCallback);
            return fragment;
        }
        // Any tag not matched above, including an unknown one, produces the pair-second-switch
        // step.
        PairSecondSwitchFragment fragment = PairSecondSwitchFragment.newInstance();
        fragment.setSetupListener(setupCallback);
        return fragment;
    }

    @Override
    public void onFragmentShown(Fragment fragment, String tag) {
        // Committing after the activity has saved its state throws IllegalStateException; it is
        // logged, and the step is then not shown.
        try {
            FragmentManager fm = getSupportFragmentManager();
            // showStep always passes a new fragment; this branch serves other callers of the
            // public FragmentShownListener method that hand over an added fragment.
            if (fragment.isAdded()) {
                fm.beginTransaction().show(fragment).commit();
            } else {
                // The transaction returned by FragmentUtils.hideTopFragment adds the step on top.
                // Because it goes on the back stack under its tag, popping it restores the
                // previous step.
                FragmentUtils
                        .hideTopFragment(this, fragment)
                        .add(ViewIds.content, fragment, tag)
                        .addToBackStack(tag)
                        .commit();
            }
        } catch (IllegalStateException ex) {
            AppLog.warn(TAG, AppLog.getStackTraceString(ex));
        }
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back steps through the shown steps and never closes the setup from the first one.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            // Popping reverses the add and the hide, so the previous step shows again and
            // getCurrentStepIndex moves back with it. With one entry left, Back does nothing.
            getSupportFragmentManager().popBackStackImmediate();
        }
    }
}
