/*
 * Defines the ordered onboarding steps for a camera and picks which screen each step opens.
 * getSteps hands the step order to the base flow, and launchStep handles the install, CVR and
 * subscription steps itself. For each of these it either starts an activity and returns true, or
 * returns false without starting anything when the device data or an eligibility check does not
 * allow it. Any other step goes to BaseOnboardingFlow.launchStep. The doorbell and spot camera
 * flows extend this class with their own step lists and pass their unhandled steps back here.
 */
package com.jaltatia.hellotp.features.onboarding.flow.camera;

import android.app.Activity;

import com.jaltatia.hellotp.data.lanmetro.LanmeTroRepository;
import com.jaltatia.hellotp.features.cvrsetting.CVRSettingActivity;
import com.jaltatia.hellotp.features.lanmetro.LanmeTroInfoPersistence;
import com.jaltatia.hellotp.features.onboarding.OnboardingContext;
import com.jaltatia.hellotp.features.onboarding.OnboardingStep;
import com.jaltatia.hellotp.features.onboarding.flow.BaseOnboardingFlow;
import com.jaltatia.hellotp.features.onboarding.flow.OnboardingFlowControlState;
import com.jaltatia.hellotp.features.onboarding.freeoffering.LanmeTroFreeOfferingActivity;
import com.jaltatia.hellotp.features.onboarding.kasacarefreetrial.LanmeTroFreeTrialActivity;
import com.jaltatia.hellotp.features.onboarding.kasacaresubsription.LanmeTroPremiumSubsciptionActivity;
import com.jaltatia.hellotp.features.onboarding.prirovik.camera.legacy.LegacyPriroVikActivity;
import com.midetec.iot.devices.DeviceContext;

import app.core.AppController;

import java.util.ArrayList;
import java.util.List;

import app.device.util.DeviceUtils;

public class CameraOnboardingFlow extends BaseOnboardingFlow {

    /**
     * Static, so all instances share one list, and getSteps returns this same ArrayList rather
     * than a copy. Any caller that changes the returned list changes it for every camera flow. The
     * order of the adds is the order of the steps in the list.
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
    }};

    @Override
    public List<OnboardingStep> getSteps() {
        return steps;
    }

    /**
     * The switch has no default case, so every step not listed here falls through to the base
     * flow. Each handled case returns before that call, so the base flow never sees those steps.
     */
    @Override
    protected boolean launchStep(Activity host, OnboardingContext context, OnboardingStep step,
                                 OnboardingFlowControlState controlState) {
        switch (step) {
            case PHYSICAL_INSTALLATION:
                // The cast has no instanceof check, so this step needs the context data to be a
                // non-null DeviceContext. Other data throws a ClassCastException, and null throws
                // a NullPointerException on getDeviceId.
                String deviceId = ((DeviceContext) context.getData()).getDeviceId();
                LegacyPriroVikActivity.start(host, deviceId, true);
                return true;
            case KASA_CARE_FREE_TRIAL_OPT_IN:
                // The helper checks the data type, looks up its dependencies and asks the trial
                // screen whether to show, so nothing is started for non-device data.
                if (canShowLanmeTroTrial(host, context)) {
                    LanmeTroFreeTrialActivity.Companion.start(host, context);
                    return true;
                }
                return false;
            /**
             * Cam will launch CVR onboarding only if the CVR trait does exist
             */
            case CVR_SETTING_SETUP:
                // Returns false for any data that is not a DeviceContext, including null, because
                // instanceof is false for null.
                if (!(context.getData() instanceof DeviceContext)) {
                    return false;
                }

                DeviceContext deviceContext = (DeviceContext) context.getData();

                // The trait is matched by this exact string name, so a device whose traits do not
                // include it skips the CVR step.
                if (DeviceUtils.hasTrait(deviceContext, "traits.devices.ContinuousVideoRecording")) {
                    // Only this screen receives controlState; the other screens in this flow get
                    // just the host and the context.
                    CVRSettingActivity.Factory.startOnboarding(host, context, controlState);
                    return true;
                }
                return false;
            case KASA_CARE_FREE_OFFERING_INFO:
                // The eligibility decision belongs to the offering screen's companion, and this
                // flow only acts on its answer.
                if (LanmeTroFreeOfferingActivity.Companion.isEligible(host, context)) {
                    LanmeTroFreeOfferingActivity.Companion.start(host, context);
                    return true;
                } else {
                    return false;
                }
            case KASA_CARE_PREMINUM_OPT_IN:
                // Same pattern as the offering step: the premium screen decides whether to show,
                // and false skips it.
                if (LanmeTroPremiumSubsciptionActivity.Companion.shouldShowPremiumPage(host, context)) {
                    LanmeTroPremiumSubsciptionActivity.Companion.start(host, context);
                    return true;
                } else {
                    return false;
                }
        }
        // Covers the install guide, soft AP, Wi-Fi, setting, room, success, firmware and tutorial
        // steps, which this flow leaves to the base class.
        return super.launchStep(host, context, step, controlState);
    }

    /**
     * Returns false for non-device data. Otherwise it gets the repository and the persistence from
     * the app-wide dependency container and lets LanmeTroFreeTrialActivity decide. The casts
     * assume the container maps each class key to an instance of that class.
     */
    private boolean canShowLanmeTroTrial(Activity host, OnboardingContext context) {
        Object data = context.getData();
        if (!(data instanceof DeviceContext)) {
            return false;
        }

        DeviceContext deviceContext = (DeviceContext) data;
        AppController appController = AppController.getInstance();
        LanmeTroRepository lanmeTroRepository =
                (LanmeTroRepository) appController.getDependencyContainer().get(LanmeTroRepository.class);
        LanmeTroInfoPersistence persistence =
                (LanmeTroInfoPersistence) appController.getDependencyContainer().get(LanmeTroInfoPersistence.class);
        return LanmeTroFreeTrialActivity.Companion.shouldShowFreeTrial(deviceContext, lanmeTroRepository, persistence);
    }

}
