/*
 * Runs onboarding for a DorviDor hub through a fixed seven-step order. Hub setup, settings and
 * child setup are handled here, and the remaining steps are left to BaseOnboardingFlow. The
 * settings screen opens only when the device lookup returns more than one device. The last step
 * builds new OnboardingCriteria from the hub's add-device view type, mapped to a child type, and
 * opens a fresh device onboarding screen with it.
 */
package com.jaltatia.hellotp.features.onboarding.flow.hubdevice;

import android.app.Activity;

import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.features.onboarding.OnboardingContext;
import com.jaltatia.hellotp.features.onboarding.OnboardingCriteria;
import com.jaltatia.hellotp.features.onboarding.OnboardingDeviceActivity;
import com.jaltatia.hellotp.features.onboarding.OnboardingStep;
import com.jaltatia.hellotp.features.onboarding.flow.BaseOnboardingFlow;
import com.jaltatia.hellotp.features.onboarding.flow.OnboardingFlowControlState;
import com.jaltatia.hellotp.features.onboarding.hubsetup.DorviDorSetupActivity;
import com.jaltatia.hellotp.features.onboarding.settingsetup.SettingSetupActivity;

import devices.app.AppDeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class DorviDorOnboardingFlow extends BaseOnboardingFlow {

    /**
     * Successful setup comes before settings, room and firmware, and child setup is last. The list
     * is static and shared, and it is returned as is.
     */
    private static final List steps = new ArrayList<OnboardingStep>() {{
        add(OnboardingStep.INSTALL_GUIDE);
        add(OnboardingStep.HUB_SETUP);
        add(OnboardingStep.SUCCESSFUL_SETUP);
        add(OnboardingStep.SETTING_SETUP);
        add(OnboardingStep.ROOM_SETUP);
        add(OnboardingStep.FIRMWARE_UPDATE);
        add(OnboardingStep.HUB_CHILD_SETUP);
    }};

    /**
     * Always returns a non-null type. Any view type without a child mapping ends up as
     * DEVICE_CAMERA_HUB_CHILD.
     */
    private AddDeviceViewType toChildViewType(AddDeviceViewType viewType) {
        AddDeviceViewType childViewType = AddDeviceViewType.getChildAddDeviceTypeFrom(viewType);
        if(childViewType != null ) {
            return childViewType;
        } else {
            // Fall back to the generic camera hub child type
            return AddDeviceViewType.DEVICE_CAMERA_HUB_CHILD;
        }
    }

    private List getChildDevices(Activity activity) {
        return AppDeviceUtils.getDevicesByType("");
    }


    @Override
    public boolean hasNextAfterSuccessfulSetup(OnboardingContext context) {
        return false;
    }

    @Override
    public List getSteps() {
        return steps;
    }

    @Override
    protected boolean launchStep(Activity activity, OnboardingContext context, OnboardingStep step, OnboardingFlowControlState controlState) {

        switch (step) {

            case HUB_SETUP:
                DorviDorSetupActivity.start(activity, context);
                return true;
            case SETTING_SETUP:

                // The lookup result decides whether the settings step runs at all.
                List pendingHubChildDevicesList = getChildDevices(activity);

                // A null list, or one with zero or one entry, skips the screen and returns false.
                // For example, two entries open SettingSetupActivity, with controlState passed
                // through.
                if( pendingHubChildDevicesList != null && pendingHubChildDevicesList.size() > 1 ) {
                    SettingSetupActivity.start(activity, context, controlState);
                    return true;
                }

                return false;

            case HUB_CHILD_SETUP:
                // Only the view type value comes from the context. The two false flags and two
                // nulls are passed as written.
                OnboardingCriteria onboardingCriteria = new OnboardingCriteria(toChildViewType(context.getAddDeviceViewType()).getValue(),
                        false, false, null, null);
                OnboardingDeviceActivity.start(activity, onboardingCriteria);
                return false;
            default:
                return super.launchStep(activity, context, step, controlState);
        }
    }
}
