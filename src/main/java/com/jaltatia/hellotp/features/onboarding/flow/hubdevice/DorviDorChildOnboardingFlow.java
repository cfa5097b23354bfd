/*
 * Runs onboarding for a DorviDor child device through a fixed list of ten steps. The base flow
 * calls launchStep for each step. Child setup, physical installation and the three offer steps
 * start their own screens here, and every other step goes to BaseOnboardingFlow. Each offer step
 * first asks its screen's companion whether it should be shown, and returns false without starting
 * anything when the answer is no. Both the physical installation step and the trial check read the
 * device from the context data. The installation step casts that data directly, while the trial
 * check returns false for anything that is not a DeviceContext.
 */
package com.jaltatia.hellotp.features.onboarding.flow.hubdevice;

import android.app.Activity;

import com.jaltatia.hellotp.data.lanmetro.LanmeTroRepository;
import com.jaltatia.hellotp.features.lanmetro.LanmeTroInfoPersistence;
import com.jaltatia.hellotp.features.onboarding.OnboardingContext;
import com.jaltatia.hellotp.features.onboarding.OnboardingStep;
import com.jaltatia.hellotp.features.onboarding.flow.BaseOnboardingFlow;
import com.jaltatia.hellotp.features.onboarding.flow.OnboardingFlowControlState;
import com.jaltatia.hellotp.features.onboarding.freeoffering.LanmeTroFreeOfferingActivity;
import com.jaltatia.hellotp.features.onboarding.hubsetup.hubchildsetup.DorviDorChildSetupActivity;
import com.jaltatia.hellotp.features.onboarding.kasacarefreetrial.LanmeTroFreeTrialActivity;
import com.jaltatia.hellotp.features.onboarding.kasacaresubsription.LanmeTroPremiumSubsciptionActivity;
import com.jaltatia.hellotp.features.onboarding.prirovik.PriroVikActivity;
import com.midetec.iot.devices.DeviceContext;

import app.core.AppController;

import java.util.ArrayList;
import java.util.List;

public class DorviDorChildOnboardingFlow extends BaseOnboardingFlow {
    /**
     * One static list shared by every instance. getSteps hands out this same mutable object, so a
     * change made by any caller is seen by all flows. The three offer steps sit between successful
     * setup and the tutorial.
     */
    private static final List steps = new ArrayList<OnboardingStep>() {{
        add(OnboardingStep.INSTALL_GUIDE);
        add(OnboardingStep.HUB_CHILD_SETUP);
        add(OnboardingStep.SETTING_SETUP);
        add(OnboardingStep.ROOM_SETUP);
        add(OnboardingStep.PHYSICAL_INSTALLATION);
        add(OnboardingStep.SUCCESSFUL_SETUP);
        add(OnboardingStep.KASA_CARE_FREE_OFFERING_INFO);
        add(OnboardingStep.KASA_CARE_FREE_TRIAL_OPT_IN);
        add(OnboardingStep.KASA_CARE_PREMINUM_OPT_IN);
        add(OnboardingStep.FIRST_TIME_TUTORIAL);
    }};

    /**
     * Returns false when the context data is not a DeviceContext. Otherwise it fetches the
     * repository and persistence from the app's dependency container and leaves the decision to
     * the free-trial screen's shouldShowFreeTrial.
     */
    private boolean isLanmeTroTrialReady(final Activity activity, final OnboardingContext context) {
        Object data = context.getData();
        if (!(data instanceof DeviceContext)) return false;
        DeviceContext deviceContext = (DeviceContext) data;
        final AppController appController = AppController.getInstance();
        // Both collaborators are looked up on each call rather than kept in fields, so the check
        // always uses what the container holds at that moment.
        LanmeTroRepository lanmeTroRepository = (LanmeTroRepository) appController.getDependencyContainer().get(LanmeTroRepository.class);
        LanmeTroInfoPersistence persistence = (LanmeTroInfoPersistence) appController.getDependencyContainer().get(LanmeTroInfoPersistence.class);
        return LanmeTroFreeTrialActivity.Companion.shouldShowFreeTrial(deviceContext, lanmeTroRepository, persistence);
    }

    @Override
    public List getSteps() {
        return steps;
    }

    @Override
    protected boolean launchStep(Activity activity, OnboardingContext context, OnboardingStep step, OnboardingFlowControlState controlState) {
        switch (step) {
            case HUB_CHILD_SETUP:
                DorviDorChildSetupActivity.start(activity, context);
                return true;

            case PHYSICAL_INSTALLATION:
                // Only the device id from the context's DeviceContext is passed on, with the
                // boolean argument fixed to true.
                PriroVikActivity.start(activity, ((DeviceContext) context.getData()).getDeviceId(), true);
                return true;

            case KASA_CARE_FREE_TRIAL_OPT_IN:
                // The trial screen starts only when isLanmeTroTrialReady agrees; otherwise the
                // step returns false having launched nothing.
                if (isLanmeTroTrialReady(activity, context)) {
                    LanmeTroFreeTrialActivity.Companion.start(activity, context);
                    return true;
                } else {
                    return false;
                }

            case KASA_CARE_FREE_OFFERING_INFO:
                // Unlike the trial check, eligibility here is decided from the activity and the
                // whole context rather than only the device data.
                if (LanmeTroFreeOfferingActivity.Companion.isEligible(activity, context)) {
                    LanmeTroFreeOfferingActivity.Companion.start(activity, context);
                    return true;
                } else {
                    return false;
                }

            case KASA_CARE_PREMINUM_OPT_IN:
                // Same pattern: a false result from shouldShowPremiumPage means no screen is
                // started and false is returned.
                if (LanmeTroPremiumSubsciptionActivity.Companion.shouldShowPremiumPage(activity, context)) {
                    LanmeTroPremiumSubsciptionActivity.Companion.start(activity, context);
                    return true;
                } else {
                    return false;
                }

            default:
                // Install guide, setting, room, successful setup and tutorial are all handled by
                // the base implementation.
                return super.launchStep(activity, context, step, controlState);
        }
    }
}
