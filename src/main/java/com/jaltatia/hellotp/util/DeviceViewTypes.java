/*
 * Sorts AddDeviceViewType values into plug mini, switch and dimmer groups. From a view type or an
 * onboarding context it derives a type tag, and it reports whether a view type is supported. The
 * tag methods test the groups in a fixed order (plug mini, then switch, then dimmer) and fall back
 * to a default tag; null input returns early.
 */
package com.jaltatia.hellotp.util;

import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.features.onboarding.OnboardingContext;

public class DeviceViewTypes {

    public static String getDeviceTypeTag(AddDeviceViewType addDeviceViewType) {
        if (addDeviceViewType == null) {
            return "";
        }

        if (isSmartPlugMini(addDeviceViewType, "")) {
            return "";
        } else {
            if (isSmartSwitch(addDeviceViewType, "")) {
                return "";
            } else {
                if (isSmartDimmer(addDeviceViewType, "")) {
                    return "";
                } else {
                    return "";
                }
            }

        }
    }

    public static String getOnboardingTypeTag(OnboardingContext onboardingContext) {
        if (onboardingContext == null) {
            return "";
        }

        final AddDeviceViewType addDeviceViewType = onboardingContext.getAddDeviceViewType();
        final String model = onboardingContext.getModel();

        if (isSmartPlugMini(addDeviceViewType, model)) {
            return "";
        }
        if (isSmartSwitch(addDeviceViewType, model)) {
            return "";
        }
        if (isSmartDimmer(addDeviceViewType, model)) {
            return "";
        }

        return "";
    }

    /**
     * Each group predicate returns false for null and otherwise compares the view type against
     * enum constants.
     */
    private static boolean isSmartPlugMini(AddDeviceViewType addDeviceViewType, String model) {
        if (addDeviceViewType == null) return false;

        return AddDeviceViewType.DEVICE_SMART_PLUG_MINI_KP125 == addDeviceViewType;
    }

    private static boolean isSmartSwitch(AddDeviceViewType addDeviceViewType, String model) {
        if (addDeviceViewType == null) return false;

        // Both switch constants count as a switch here.
        return AddDeviceViewType.DEVICE_SMART_SWITCH == addDeviceViewType
                || AddDeviceViewType.DEVICE_SMART_SWITCH_HS200 == addDeviceViewType;
    }

    private static boolean isSmartDimmer(AddDeviceViewType addDeviceViewType, String model) {
        if (addDeviceViewType == null) return false;

        return AddDeviceViewType.DEVICE_SMART_DIMMER_HS220 == addDeviceViewType;
    }

    /**
     * A null context gives false; otherwise the answer depends on the context's view type.
     */
    public static boolean isSupportedOnboarding(OnboardingContext onboardingContext) {
        if (onboardingContext == null) {
            return false;
        }
        final AddDeviceViewType addDeviceViewType = onboardingContext.getAddDeviceViewType();
        return isSupportedViewType(addDeviceViewType);
    }

    /**
     * Lists DEVICE_SMART_SWITCH but not DEVICE_SMART_SWITCH_HS200, so for that value the result
     * can differ from isSupportedDevice. Null matches none of the constants and gives false.
     */
    public static boolean isSupportedViewType(final AddDeviceViewType addDeviceViewType) {
        return addDeviceViewType == AddDeviceViewType.DEVICE_SMART_PLUG_MINI_KP125
                || addDeviceViewType == AddDeviceViewType.DEVICE_SMART_SWITCH
                || addDeviceViewType == AddDeviceViewType.DEVICE_SMART_DIMMER_HS220;
    }

    /**
     * Accepts the same three groups as the tag methods, which include DEVICE_SMART_SWITCH_HS200
     * through isSmartSwitch.
     */
    public static boolean isSupportedDevice(final AddDeviceViewType viewType) {
        if (viewType == null) {
            return false;
        }

        return isSmartDimmer(viewType, "")
                || isSmartSwitch(viewType, "")
                || isSmartPlugMini(viewType, "");
    }
}
