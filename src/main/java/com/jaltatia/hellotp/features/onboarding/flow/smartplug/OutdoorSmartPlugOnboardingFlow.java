/*
 * Onboards a plug through eight fixed steps, from the install guide through soft-AP and Wi-Fi
 * setup to firmware and the tutorial. The settings step is the only one handled here, opening the
 * multi-outlet settings screen. Every other step is left to BaseOnboardingFlow.
 */
package com.jaltatia.hellotp.features.onboarding.flow.smartplug;

import android.app.Activity;

import com.jaltatia.hellotp.features.onboarding.OnboardingContext;
import com.jaltatia.hellotp.features.onboarding.OnboardingStep;
import com.jaltatia.hellotp.features.onboarding.flow.BaseOnboardingFlow;
import com.jaltatia.hellotp.features.onboarding.flow.OnboardingFlowControlState;
import com.jaltatia.hellotp.features.onboarding.settingsetup.multioutletplug.MultiOutletSettingSetupActivity;

import java.util.ArrayList;
import java.util.List;

public class OutdoorSmartPlugOnboardingFlow extends BaseOnboardingFlow {

    /**
     * Static and shared. getSteps returns this very list, so changes to it affect every instance.
     */
    private static final List steps = new ArrayList<OnboardingStep>() {{
        add(OnboardingStep.INSTALL_GUIDE);
        add(OnboardingStep.SOFT_AP_SETUP);
        add(OnboardingStep.WI_FI_SETUP);
        add(OnboardingStep.SETTING_SETUP);
        add(OnboardingStep.ROOM_SETUP);
        add(OnboardingStep.SUCCESSFUL_SETUP);
        add(OnboardingStep.FIRMWARE_UPDATE);
        add(OnboardingStep.FIRST_TIME_TUTORIAL);
    }};

    @Override
    public List getSteps() {
        return steps;
    }

    @Override
    protected boolean launchStep(Activity activity,
                                 OnboardingContext context,
                                 OnboardingStep step,
                                 OnboardingFlowControlState controlState) {
        switch (step) {
            case SETTING_SETUP:
                // Returns true after starting the settings screen. controlState is not given to
                // that screen.
                MultiOutletSettingSetupActivity.start(activity, context);
                return true;

            default:
                // Install guide, soft-AP, Wi-Fi, room, success, firmware and tutorial steps use
                // the base handling.
                return super.launchStep(activity, context, step, controlState);
        }
    }
}
