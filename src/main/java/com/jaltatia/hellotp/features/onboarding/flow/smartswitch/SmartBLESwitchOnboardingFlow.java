/*
 * Supplies a fixed, ordered list of onboarding steps for this flow, from the install guide through
 * BLE and Wi-Fi setup, settings, room and success, to a firmware update at the end.
 */
package com.jaltatia.hellotp.features.onboarding.flow.smartswitch;

import com.jaltatia.hellotp.features.onboarding.OnboardingStep;
import com.jaltatia.hellotp.features.onboarding.flow.BaseOnboardingFlow;

import java.util.ArrayList;
import java.util.List;

public class SmartBLESwitchOnboardingFlow extends BaseOnboardingFlow {

    /**
     * Built once per class load; getSteps returns this same instance every time, so a caller that
     * modifies the list changes the order for every later caller.
     */
    private static final List steps = new ArrayList<OnboardingStep>() {{
        add(OnboardingStep.INSTALL_GUIDE);
        add(OnboardingStep.SOFT_BLE_SETUP);
        add(OnboardingStep.WI_FI_SETUP);
        add(OnboardingStep.SETTING_SETUP);
        add(OnboardingStep.ROOM_SETUP);
        add(OnboardingStep.SUCCESSFUL_SETUP);
        add(OnboardingStep.FIRMWARE_UPDATE);
    }};

    @Override
    public List getSteps() {
        return steps;
    }
}
