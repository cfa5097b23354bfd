/*
 * Extends the camera flow for a spot camera. It uses the camera step order with person detection
 * added as the last step. launchStep replaces the parent's physical installation screen and
 * handles person detection itself. Every other step, such as CVR and the subscription steps, goes
 * to CameraOnboardingFlow.launchStep.
 */
package com.jaltatia.hellotp.features.onboarding.flow.camera;

import android.app.Activity;

import com.jaltatia.hellotp.features.onboarding.OnboardingContext;
import com.jaltatia.hellotp.features.onboarding.OnboardingStep;
import com.jaltatia.hellotp.features.onboarding.flow.OnboardingFlowControlState;
import com.jaltatia.hellotp.features.onboarding.persondetection.PersonDetectionOnboardingSetupActivity;
import com.jaltatia.hellotp.features.onboarding.prirovik.PriroVikActivity;
import com.midetec.iot.devices.DeviceContext;

import camera.intelligence.IntelligenceChecks;

import java.util.ArrayList;
import java.util.List;

public class SpotCameraOnboardingFlow extends CameraOnboardingFlow {

    /**
     * Same order as the camera list, with ENABLE_PERSON_DETECTION added at the end. It hides the
     * parent's static field, and this flow's getSteps returns it.
     */
    private static final List<OnboardingStep> steps = new ArrayList<OnboardingStep>() {{
        add(OnboardingStep.INSTALL_GUIDE);
        add(OnboardingStep.SOFT_AP_SETUP);
        add(OnboardingStep.WI_FI_SETUP);
        add(OnboardingStep.SETTING_SETUP);
        add(OnboardingStep.ROOM_SETUP);
        add(OnboardingStep.CVR_SETTING_SETUP);
        add(OnboardingStep.PHYSICAL_INSTALLATION);
        add(OnboardingStep.SUCCESSFUL_SETUP);
        add(OnboardingStep.KASA_CARE_FREE_OFFERING_INFO);
        add(OnboardingStep.KASA_CARE_FREE_TRIAL_OPT_IN);
        add(OnboardingStep.KASA_CARE_PREMINUM_OPT_IN);
        add(OnboardingStep.FIRMWARE_UPDATE);
        add(OnboardingStep.FIRST_TIME_TUTORIAL);
        add(OnboardingStep.ENABLE_PERSON_DETECTION);
    }};

    @Override
    public List<OnboardingStep> getSteps() {
        return steps;
    }

    @Override
    protected boolean launchStep(Activity host, OnboardingContext context, OnboardingStep step,
                                 OnboardingFlowControlState controlState) {
        switch (step) {
            // This overrides the parent's case, so this flow uses PriroVikActivity
            // rather than the legacy screen. It casts without a check and needs a DeviceContext.
            case PHYSICAL_INSTALLATION:
                String deviceId = ((DeviceContext) context.getData()).getDeviceId();
                PriroVikActivity.start(host, deviceId, true);
                return true;
            case ENABLE_PERSON_DETECTION:
                // Non-device data, including null, skips this step with false.
                if(! (context.getData() instanceof DeviceContext)){
                    return false;
                }

                DeviceContext device = (DeviceContext) context.getData();
                // The person feature check decides whether the setup screen opens; a device
                // without the feature skips the step.
                if(IntelligenceChecks.IntelligenceChecker.hasPersonFeature(device)){
                    PersonDetectionOnboardingSetupActivity.Companion.start(host, context);
                    return true;
                } else {
                    return false;
                }
        }
        // CVR, subscription and the other shared steps resolve in CameraOnboardingFlow and then in
        // the base flow.
        return super.launchStep(host, context, step, controlState);
    }
}
