/*
 * Defines the onboarding steps for a dimmer that is set up over BLE instead of a soft access
 * point. It adds a dimming calibration step after room setup. launchStep handles only that step,
 * skipping it for one model, and sends every other step to the base flow.
 */
package com.jaltatia.hellotp.features.onboarding.flow.dimmer;

import android.app.Activity;

import com.jaltatia.hellotp.features.onboarding.OnboardingContext;
import com.jaltatia.hellotp.features.onboarding.OnboardingStep;
import com.jaltatia.hellotp.features.onboarding.dimmercalibration.DimmerCalibrationActivity;
import com.jaltatia.hellotp.features.onboarding.flow.BaseOnboardingFlow;
import com.jaltatia.hellotp.features.onboarding.flow.OnboardingFlowControlState;
import com.midetec.iot.devices.DeviceContext;

import java.util.ArrayList;
import java.util.List;

public class SmartBLEDimmerOnboardingFlow extends BaseOnboardingFlow {

    private static final List<OnboardingStep> steps = new ArrayList<OnboardingStep>() {{
        add(OnboardingStep.INSTALL_GUIDE);
        add(OnboardingStep.SOFT_BLE_SETUP);
        add(OnboardingStep.WI_FI_SETUP);
        add(OnboardingStep.SETTING_SETUP);
        add(OnboardingStep.ROOM_SETUP);
        add(OnboardingStep.DIMMING_CALIBRATION);
        add(OnboardingStep.SUCCESSFUL_SETUP);
        add(OnboardingStep.FIRMWARE_UPDATE);
        add(OnboardingStep.FIRST_TIME_TUTORIAL);
    }};

    @Override
    public List<OnboardingStep> getSteps() {
        return steps;
    }

    @Override
    protected boolean launchStep(Activity host, OnboardingContext context, OnboardingStep step,
                                 OnboardingFlowControlState controlState) {
        switch (step) {
            case DIMMING_CALIBRATION:
                // KP401 skips dimming calibration
                DeviceContext deviceContext = (DeviceContext) context.getData();
                // Uses the model string to skip the step. When data is null, the null check fails
                // and the null context is still passed to DimmerCalibrationActivity.start.
                // Non-device data throws on the cast above.
                if (deviceContext != null && "KP401".equals(deviceContext.getModel())) {
                    return false;
                }
                DimmerCalibrationActivity.start(host, deviceContext, true);
                return true;
        }
        // All the other steps in the list are resolved by BaseOnboardingFlow.
        return super.launchStep(host, context, step, controlState);
    }

}
