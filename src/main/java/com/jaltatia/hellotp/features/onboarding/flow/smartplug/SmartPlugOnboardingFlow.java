/*
 * Chooses one of three step lists for a smart plug from two flags in the onboarding criteria. It
 * adds no step handling of its own, so every step is launched by BaseOnboardingFlow. The flags are
 * read once in the constructor, so an instance returns the same list for its whole life.
 */
package com.jaltatia.hellotp.features.onboarding.flow.smartplug;

import com.jaltatia.hellotp.features.onboarding.OnboardingCriteria;
import com.jaltatia.hellotp.features.onboarding.OnboardingStep;
import com.jaltatia.hellotp.features.onboarding.flow.BaseOnboardingFlow;

import java.util.ArrayList;
import java.util.List;

public class SmartPlugOnboardingFlow extends BaseOnboardingFlow {

    /**
     * The full path, used when neither flag is set. It has no tutorial step.
     */
    private static final List steps = new ArrayList<OnboardingStep>() {{
        add(OnboardingStep.INSTALL_GUIDE);
        add(OnboardingStep.SOFT_AP_SETUP);
        add(OnboardingStep.WI_FI_SETUP);
        add(OnboardingStep.SETTING_SETUP);
        add(OnboardingStep.ROOM_SETUP);
        add(OnboardingStep.SUCCESSFUL_SETUP);
        add(OnboardingStep.FIRMWARE_UPDATE);
    }};

    /**
     * Starts at WSS setup and leaves out the install guide, soft-AP and Wi-Fi steps.
     */
    private static final List wssSteps = new ArrayList<OnboardingStep>() {{
        add(OnboardingStep.WSS_SETUP);
        add(OnboardingStep.SETTING_SETUP);
        add(OnboardingStep.ROOM_SETUP);
        add(OnboardingStep.SUCCESSFUL_SETUP);
        add(OnboardingStep.FIRMWARE_UPDATE);
    }};

    /**
     * Three steps ending at room setup, with no success or firmware step.
     */
    private static final List shortSteps = new ArrayList<OnboardingStep>() {{
        add(OnboardingStep.WI_FI_SETUP);
        add(OnboardingStep.SETTING_SETUP);
        add(OnboardingStep.ROOM_SETUP);
    }};

    private boolean autoSetup;
    private boolean compactFlow;

    /**
     * The criteria must be non-null. getSupportWSSFlow feeds autoSetup, and getSupportGSSFlow
     * feeds compactFlow.
     */
    public SmartPlugOnboardingFlow(OnboardingCriteria onboardingCriteria) {
        autoSetup = onboardingCriteria.getSupportWSSFlow();
        compactFlow = onboardingCriteria.getSupportGSSFlow();
    }

    @Override
    public List getSteps() {
        // compactFlow is checked first, so when both flags are true, shortSteps wins. For example,
        // WSS true and GSS false gives wssSteps, and both false gives steps.
        if (compactFlow) {
            return shortSteps;
        }
        if (autoSetup) {
            return wssSteps;
        }
        return steps;
    }
}
