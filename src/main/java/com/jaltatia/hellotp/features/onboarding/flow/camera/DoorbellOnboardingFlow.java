/*
 * Extends the camera flow for a doorbell. It puts chime pairing where PHYSICAL_INSTALLATION would
 * be and adds person detection as the last step. launchStep handles only these two steps and sends
 * every other step to CameraOnboardingFlow.launchStep, so CVR and subscription handling stay the
 * same as for a camera.
 */
package com.jaltatia.hellotp.features.onboarding.flow.camera;

import android.app.Activity;

import com.jaltatia.hellotp.features.onboarding.OnboardingContext;
import com.jaltatia.hellotp.features.onboarding.OnboardingStep;
import com.jaltatia.hellotp.features.onboarding.chimepair.ChimePairActivity;
import com.jaltatia.hellotp.features.onboarding.flow.OnboardingFlowControlState;
import com.jaltatia.hellotp.features.onboarding.persondetection.PersonDetectionOnboardingSetupActivity;
import com.midetec.iot.devices.DeviceContext;

import camera.intelligence.IntelligenceChecks;

import java.util.ArrayList;
import java.util.List;

public class DoorbellOnboardingFlow extends CameraOnboardingFlow {

    /**
     * This static list hides the parent's field of the same name, and the overridden getSteps
     * returns this list instead. PHYSICAL_INSTALLATION is left out, so the parent's legacy install
     * screen is never reached through this step order.
     */
    private static final List<OnboardingStep> steps = new ArrayList<OnboardingStep>() {{
        add(OnboardingStep.INSTALL_GUIDE);
        add(OnboardingStep.SOFT_AP_SETUP);
        add(OnboardingStep.WI_FI_SETUP);
        add(OnboardingStep.SETTING_SETUP);
        add(OnboardingStep.ROOM_SETUP);
        add(OnboardingStep.CVR_SETTING_SETUP);
        add(OnboardingStep.CHIME_PAIRING);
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
            case CHIME_PAIRING:
                // A non-device context skips chime pairing and does not throw.
                if(! (context.getData() instanceof DeviceContext)){
                    return false;
                }
                DeviceContext dc = (DeviceContext) context.getData();
                ChimePairActivity.start(host, true, dc.getDeviceId());
                return true;
            case ENABLE_PERSON_DETECTION:
                if(! (context.getData() instanceof DeviceContext)){
                    return false;
                }

                DeviceContext device = (DeviceContext) context.getData();
                // Person detection setup is shown only when the device has the person feature, and
                // otherwise the step returns false without starting anything.
                if(IntelligenceChecks.IntelligenceChecker.hasPersonFeature(device)){
                    PersonDetectionOnboardingSetupActivity.Companion.start(host, context);
                    return true;
                } else {
                    return false;
                }
        }
        // Hands every other step to CameraOnboardingFlow, which in turn passes its own unhandled
        // steps to the base flow.
        return super.launchStep(host, context, step, controlState);
    }

}
