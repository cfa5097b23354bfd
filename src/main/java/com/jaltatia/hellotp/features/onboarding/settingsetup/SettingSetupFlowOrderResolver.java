/*
 * Works out which setup screens a newly onboarded device goes through, and in what order, as a
 * list of fragment TAG strings. It picks a list from the device type taken from the DeviceContext,
 * then from DeviceUtils checks and the model string. Most lists are fixed fields built once per
 * resolver and returned directly, so every caller of one category gets the same list object. The
 * three-way switch list is built fresh on each call. It reads the switch count that earlier
 * onboarding recorded in the NumberOfSmartSwitchDataModel singleton and adds a count-selection
 * step when that count is still UNKNOWN.
 */
package com.jaltatia.hellotp.features.onboarding.settingsetup;

import com.jaltatia.hellotp.features.device.customizeicon.CustomizeIconFragment;
import com.jaltatia.hellotp.features.device.setdevicename.SetDeviceNameFragment;
import com.jaltatia.hellotp.features.onboarding.ixvafen.smartswitch.NumberOfSmartSwitchDataModel;
import com.jaltatia.hellotp.features.onboarding.settingsetup.activitynotification.ActivityNotificationFragment;
import com.jaltatia.hellotp.features.onboarding.settingsetup.multioutletplug.AbstractMultiOutletSettingOverviewFragment;
import com.jaltatia.hellotp.features.onboarding.settingsetup.multioutletplug.MultiOutletSetDeviceNameFragment;
import com.jaltatia.hellotp.features.onboarding.settingsetup.nightvisionmode.SelectNightVisionModeFragment;
import com.jaltatia.hellotp.features.onboarding.settingsetup.powersavemode.CameraPowerSaveModeFragment;
import com.jaltatia.hellotp.features.onboarding.settingsetup.threewayswitch.CheckWifiLightFragment;
import com.jaltatia.hellotp.features.onboarding.settingsetup.threewayswitch.PairSecondSwitchFragment;
import com.jaltatia.hellotp.features.onboarding.settingsetup.threewayswitch.SecondSwitchSetupFragment;
import com.jaltatia.hellotp.features.onboarding.belribex.smartswitch.threeway.ThreeWaySwitchCountSelectionFragment;
import com.jaltatia.hellotp.model.DeviceType;
import com.midetec.iot.devices.DeviceContext;

import app.device.util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Resolver to resolve setting device flow step after onboarding
 */
public class SettingSetupFlowOrderResolver {

    /**
     * Name, then icon. Used for smart switches other than the one checked model, and for other
     * devices that fail the class A check.
     */
    private final List<String> basicFlow = new ArrayList<String>() {{
        add(SetDeviceNameFragment.TAG);
        add(CustomizeIconFragment.TAG);
    }};

    /**
     * For IP cameras that pass neither the isKc420ws check nor the class B check.
     */
    private final List<String> notificationFlow = new ArrayList<String>() {{
        add(SetDeviceNameFragment.TAG);
        add(ActivityNotificationFragment.TAG);
    }};

    /**
     * For IP cameras that pass isKc420ws. That check runs first, so it wins even if the camera is
     * also class B.
     */
    private final List<String> nightVisionFlow = new ArrayList<String>() {{
        add(SetDeviceNameFragment.TAG);
        add(SelectNightVisionModeFragment.TAG);
        add(ActivityNotificationFragment.TAG);
    }};

    /**
     * Hubs get only the naming step, with no icon or notification step.
     */
    private final List<String> hubFlow = new ArrayList<String>() {{
        add(SetDeviceNameFragment.TAG);
    }};

    /**
     * Starts with an overview step and uses its own naming fragment instead of
     * SetDeviceNameFragment.
     */
    private final List<String> multiOutletFlow = new ArrayList<String>() {{
        add(AbstractMultiOutletSettingOverviewFragment.TAG);
        add(MultiOutletSetDeviceNameFragment.TAG);
        add(CustomizeIconFragment.TAG);
    }};

    /**
     * For class B cameras that are not caught by the isKc420ws check.
     */
    private final List<String> powerSaveFlow = new ArrayList<String>() {{
        add(SetDeviceNameFragment.TAG);
        add(CameraPowerSaveModeFragment.TAG);
        add(ActivityNotificationFragment.TAG);
    }};

    /**
     * Construct 3 way switch flow
     *
     * @return setup flow
     */
    private List<String> buildThreeWaySwitchFlow() {
        // Read on each call, so the flow reflects whatever count was recorded before this point.
        NumberOfSmartSwitchDataModel.NumberOfSwitchUserInstalling numberOfSwitchUserInstalling
                = NumberOfSmartSwitchDataModel.getInstance().getNumberOfSwitchUserInstalling();

        // Built as a new list each time because the count step below may be inserted into it.
        List<String> threeWaySwitchFlow = new ArrayList<String>() {{
            add(SetDeviceNameFragment.TAG);
            add(CustomizeIconFragment.TAG);
            add(SecondSwitchSetupFragment.TAG);
            add(CheckWifiLightFragment.TAG);
            add(PairSecondSwitchFragment.TAG);
        }};

        if (numberOfSwitchUserInstalling == NumberOfSmartSwitchDataModel.NumberOfSwitchUserInstalling.UNKNOWN) {
            // Index 2 puts the count step after name and icon and before SecondSwitchSetup. With
            // UNKNOWN the flow is name, icon, count, second switch, wifi light, pair (6 steps).
            // With any other value it has 5 steps.
            threeWaySwitchFlow.add(2, ThreeWaySwitchCountSelectionFragment.TAG);
        }
        return threeWaySwitchFlow;
    }

    /**
     * Construct setup flow order with given device context
     *
     * @param deviceContext device context
     * @return setup flow order list
     */
    public List<String> getSetupFlowOrder(DeviceContext deviceContext) {

        // The device type comes from the context. Each branch below returns, so only one flow is
        // ever chosen.
        switch (DeviceType.getDeviceTypeFrom(deviceContext)) {
            case HUB:
                return hubFlow;
            case IP_CAMERA:
                if (DeviceUtils.isKc420ws(deviceContext)) {
                    return nightVisionFlow;
                }
                if (DeviceUtils.isClassBDevice(deviceContext)) {
                    return powerSaveFlow;
                }
                return notificationFlow;
            case SMART_SWITCH:
                // Comparing from the literal means a null model falls through to basicFlow instead
                // of throwing.
                if ("HS210".equals(deviceContext.getModel())) {
                    return buildThreeWaySwitchFlow();
                }
                return basicFlow;
            default:
                // Any other device type lands here. Class A devices get the multi-outlet flow and
                // all others get the basic flow.
                if (DeviceUtils.isClassADevice(deviceContext)) {
                    return multiOutletFlow;
                }
                return basicFlow;
        }
    }
}
