/*
 * Runs an onboarding sequence over an ordered list of steps that subclasses supply through
 * getSteps. Navigation finds the step next to the context's current step, builds a copy of the
 * context holding that step, and passes it to startFlow. startFlow launches the Activity for that
 * step; when the step declines, it walks forward through the list until a step launches or the
 * list ends. The returned context names the step actually reached, or a null step when nothing
 * launched. INSTALL_GUIDE can also be opened at an inner index through the WithIndex variants.
 */
package com.jaltatia.hellotp.features.onboarding.flow;

import android.app.Activity;

import com.jaltatia.hellotp.features.onboarding.OnboardingContext;
import com.jaltatia.hellotp.features.onboarding.OnboardingContextImpl;
import com.jaltatia.hellotp.features.onboarding.OnboardingStep;
import com.jaltatia.hellotp.features.onboarding.cylavio.OnboardingDeviceCylaVioActivity;
import com.jaltatia.hellotp.features.onboarding.ixvafen.IxvaFenActivity;
import com.jaltatia.hellotp.features.onboarding.postsetupfirmwareupdate.PostSetupFirmwareActivity;
import com.jaltatia.hellotp.features.onboarding.settingsetup.SettingSetupActivity;
import com.jaltatia.hellotp.features.onboarding.softap.SoftAPSetupActivity;
import com.jaltatia.hellotp.features.onboarding.softble.SoftBleSetupActivity;
import com.jaltatia.hellotp.features.onboarding.successfulsetup.SuccessfulSetupActivity;
import com.jaltatia.hellotp.features.onboarding.wifisetup.WifiSetupActivity;
import com.jaltatia.hellotp.features.onboarding.wss.WifiSimpleSetupActivity;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.common.utils.TextUtils;
import com.midetec.common.utils.Utils;
import com.jaltatia.iot.kasadevicescommon.iotcommon.view.KasaIoTSettingLocationSelectActivity;
import com.midetec.iot.devices.DeviceContext;

import devices.app.AppDeviceUtils;

import java.util.List;

public abstract class BaseOnboardingFlow implements OnboardingFlow {
    private static final String TAG = "a";

    /**
     * True only when the context data is a DeviceContext with a non-empty model and more than one
     * known device has that model. For example, with two devices of the same model the list size
     * is 2, the result is true, and FIRST_TIME_TUTORIAL is skipped.
     */
    private boolean hasMultipleDevicesOfModel(Activity activity, OnboardingContext onboardingContext) {
        Object data = onboardingContext.getData();
        if (data != null && (data instanceof DeviceContext)) {
            DeviceContext deviceContext = (DeviceContext) data;
            if (deviceContext.getModel() != null && !TextUtils.isEmpty(deviceContext.getModel())) {
                List devices = AppDeviceUtils.getDevicesByModel(deviceContext.getModel());
                return devices != null && devices.size() > 1;
            }
            return false;
        }
        return false;
    }

    /**
     * Only INSTALL_GUIDE receives the index; every other step goes through launchStep unchanged.
     */
    private boolean launchStepWithIndex(Activity activity, OnboardingContext onboardingContext, OnboardingStep onboardingStep, OnboardingFlowControlState onboardingFlowControlState, int i) {
        switch (onboardingStep) {
            case INSTALL_GUIDE:
                IxvaFenActivity.startWithStepIndex(activity, onboardingContext, onboardingFlowControlState, i);
                return true;
            default:
                return launchStep(activity, onboardingContext, onboardingStep, onboardingFlowControlState);
        }
    }

    private OnboardingContext withCurrentStep(OnboardingContext onboardingContext, OnboardingStep onboardingStep) {
        // Builds a new context instead of changing the old one, and the input must be an
        // OnboardingContextImpl for the cast to succeed. A null step is stored as given, which is
        // how the end of the flow is reported.
        return new OnboardingContextImpl.Builder((OnboardingContextImpl) onboardingContext).setCurrentOnboardingStep(onboardingStep).build();
    }

    // Steps that cannot be launched are skipped until one launches or the flow runs out of steps.
    @Override
    public OnboardingContext startFlow(Activity activity, OnboardingContext onboardingContext, OnboardingFlowControlState onboardingFlowControlState) {
        OnboardingStep currentOnboardingStep = onboardingContext.getCurrentOnboardingStep();
        if (currentOnboardingStep == null) {
            // With no current step nothing is launched and the context comes back unchanged.
            return onboardingContext;
        }
        boolean launchStep = launchStep(activity, onboardingContext, currentOnboardingStep, onboardingFlowControlState);
        // Tracks the step currently being tried, so the returned context names the step that
        // really launched.
        OnboardingContext onboardingContext2 = onboardingContext;
        while (!launchStep) {
            AppLog.trace(TAG, "Could not launch Activity corresponding to step: " + currentOnboardingStep.getValue() + ", try next step");
            // Example with the default list: on FIRMWARE_UPDATE with no update needed, launchStep
            // returns false and the next step is FIRST_TIME_TUTORIAL. If that is skipped too,
            // getNextStep gives null.
            OnboardingStep nextStep = getNextStep(onboardingContext2);
            onboardingContext2 = withCurrentStep(onboardingContext2, nextStep);
            if (nextStep == null) {
                // The null step is written into the context before returning, so callers can see
                // the flow has ended.
                return onboardingContext2;
            }
            launchStep = launchStep(activity, onboardingContext2, nextStep, onboardingFlowControlState);
        }
        return onboardingContext2;
    }

    @Override
    public OnboardingContext navigatePrev(Activity activity, OnboardingContext onboardingContext, OnboardingFlowControlState onboardingFlowControlState) {
        // At the first step getPrevStep gives null and startFlow returns without launching. When
        // the previous step declines to launch, the search still moves forward from it, not
        // further back.
        return startFlow(activity, withCurrentStep(onboardingContext, getPrevStep(onboardingContext)), onboardingFlowControlState);
    }

    @Override
    public boolean hasNextAfterSuccessfulSetup(OnboardingContext onboardingContext) {
        OnboardingStep onboardingStep = OnboardingStep.SUCCESSFUL_SETUP;
        // The current step must be SUCCESSFUL_SETUP, and that step must be in the list and not the
        // last entry. With the default list it sits at index 5 of 8, so the result is true while
        // it is the current step.
        boolean equals = onboardingStep.equals(onboardingContext.getCurrentOnboardingStep());
        List<OnboardingStep> steps = getSteps();
        if (steps == null || steps.isEmpty()) {
            return false;
        }
        int indexOf = steps.indexOf(onboardingStep);
        int size = steps.size();
        if (indexOf == -1 || indexOf == size - 1 || !equals) {
            return false;
        }
        return true;
    }

    @Override
    public OnboardingContext navigateNext(Activity activity, OnboardingContext onboardingContext, OnboardingFlowControlState onboardingFlowControlState) {
        // At the last step getNextStep gives null, so nothing is launched and the returned context
        // holds a null step.
        return startFlow(activity, withCurrentStep(onboardingContext, getNextStep(onboardingContext)), onboardingFlowControlState);
    }

    @Override
    public OnboardingStep getFirstStep() {
        // The list must be non-empty, or get(0) throws.
        return (OnboardingStep) getSteps().get(0);
    }

    @Override
    public OnboardingContext navigatePrevWithIndex(Activity activity, OnboardingContext onboardingContext, OnboardingFlowControlState onboardingFlowControlState, int i) {
        // The index takes effect only when the previous step is INSTALL_GUIDE.
        return startFlowWithIndex(activity, withCurrentStep(onboardingContext, getPrevStep(onboardingContext)), onboardingFlowControlState, i);
    }

    protected OnboardingStep getNextStep(OnboardingContext onboardingContext) {
        List<OnboardingStep> steps = getSteps();
        // indexOf matches with equals and returns the first occurrence. A null step, or one that
        // is not in the list, gives -1 and therefore null.
        int indexOf = steps.indexOf(onboardingContext.getCurrentOnboardingStep());
        if (indexOf >= 0) {
            int i = indexOf + 1;
            if (i < steps.size()) {
                return steps.get(i);
            }
        }
        return null;
    }

    protected OnboardingStep getPrevStep(OnboardingContext onboardingContext) {
        List<OnboardingStep> steps = getSteps();
        int indexOf = steps.indexOf(onboardingContext.getCurrentOnboardingStep());
        if (indexOf >= 0) {
            // Index 0 has no previous step, so the result is null there.
            int i = indexOf - 1;
            if (i < steps.size() && i >= 0) {
                return steps.get(i);
            }
        }
        return null;
    }

    /**
     * Returns whether an Activity was started. A false result makes startFlow try the following
     * step.
     */
    protected boolean launchStep(Activity activity, OnboardingContext onboardingContext, OnboardingStep onboardingStep, OnboardingFlowControlState onboardingFlowControlState) {
        switch (onboardingStep) {
            case INSTALL_GUIDE:
                IxvaFenActivity.start(activity, onboardingContext, onboardingFlowControlState);
                return true;
            case WI_FI_SETUP:
                WifiSetupActivity.start(activity, onboardingContext);
                return true;
            case SUCCESSFUL_SETUP:
                SuccessfulSetupActivity.start(activity, onboardingContext);
                return true;
            case SOFT_AP_SETUP:
                SoftAPSetupActivity.start(activity, onboardingContext);
                return true;
            case ROOM_SETUP:
                KasaIoTSettingLocationSelectActivity.startForResult(activity,
                        ((DeviceContext) onboardingContext.getData()).getDeviceId());
                return true;
            case SETTING_SETUP:
                SettingSetupActivity.start(activity, onboardingContext, onboardingFlowControlState);
                return true;
            case FIRMWARE_UPDATE:
                // Runs only when the update flag resolves to true, with false as the fallback. The
                // launcher's own boolean result then decides whether the step counts as launched.
                if (Utils.get(onboardingContext.getNeedToUpdateFirmware(), false)) {
                    return PostSetupFirmwareActivity.startForResult(activity, onboardingContext);
                }
                return false;
            case FIRST_TIME_TUTORIAL:
                // Skipped when more than one device shares this device's model.
                if (!hasMultipleDevicesOfModel(activity, onboardingContext)) {
                    OnboardingDeviceCylaVioActivity.start(activity, onboardingContext);
                    return true;
                }
                return false;
            case SOFT_BLE_SETUP:
                SoftBleSetupActivity.start(activity, onboardingContext);
                return true;
            case WSS_SETUP:
                WifiSimpleSetupActivity.Companion.start(activity, onboardingContext);
                return true;
            default:
                // Unknown steps are logged and reported as not launched, so the flow moves on past
                // them.
                AppLog.trace(TAG, "Could not handle onboarding step - " + onboardingStep.getValue());
                return false;
        }
    }

    /**
     * Same search as startFlow, but only the first launch attempt receives the index. Steps tried
     * after a skip go through launchStep without it.
     */
    public OnboardingContext startFlowWithIndex(Activity activity, OnboardingContext onboardingContext, OnboardingFlowControlState onboardingFlowControlState, int i) {
        OnboardingStep currentOnboardingStep = onboardingContext.getCurrentOnboardingStep();
        if (currentOnboardingStep == null) {
            return onboardingContext;
        }
        boolean launchStepWithIndex = launchStepWithIndex(activity, onboardingContext, currentOnboardingStep, onboardingFlowControlState, i);
        OnboardingContext onboardingContext2 = onboardingContext;
        while (!launchStepWithIndex) {
            AppLog.trace(TAG, "Could not launch Activity corresponding to step: " + currentOnboardingStep.getValue() + ", try next step");
            OnboardingStep nextStep = getNextStep(onboardingContext2);
            onboardingContext2 = withCurrentStep(onboardingContext2, nextStep);
            if (nextStep == null) {
                return onboardingContext2;
            }
            launchStepWithIndex = launchStep(activity, onboardingContext2, nextStep, onboardingFlowControlState);
        }
        return onboardingContext2;
    }
}
