/*
 * Supplies the step order used when no device-specific flow is chosen.
 */
package com.jaltatia.hellotp.features.onboarding.flow;

import com.jaltatia.hellotp.features.onboarding.OnboardingStep;

import java.util.ArrayList;
import java.util.List;

public class DefaultOnboardingFlow extends BaseOnboardingFlow {
    /**
     * One list shared by every instance and returned directly. Its order drives next and previous
     * navigation and the check made by hasNextAfterSuccessfulSetup.
     */
    private static final List steps = new ArrayList<OnboardingStep>() {
        {
            add(OnboardingStep.INSTALL_GUIDE);
            add(OnboardingStep.SOFT_AP_SETUP);
            add(OnboardingStep.WI_FI_SETUP);
            add(OnboardingStep.SETTING_SETUP);
            add(OnboardingStep.ROOM_SETUP);
            add(OnboardingStep.SUCCESSFUL_SETUP);
            add(OnboardingStep.FIRMWARE_UPDATE);
            add(OnboardingStep.FIRST_TIME_TUTORIAL);
        }
    };

    @Override
    public List getSteps() {
        return steps;
    }
}
