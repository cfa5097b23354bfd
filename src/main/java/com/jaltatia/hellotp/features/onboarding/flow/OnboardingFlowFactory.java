/*
 * Chooses the OnboardingFlow for a device being added, based on the add-device view type stored in
 * OnboardingCriteria. The raw value is converted with AddDeviceViewType.fromValue, and each
 * recognised type selects a flow class, with several types sharing one. Unrecognised or unmapped
 * types fall back to DefaultOnboardingFlow. Every call builds a new flow object, and
 * SmartPlugOnboardingFlow is the only flow given the criteria. createFlow is the public entry
 * point.
 */
package com.jaltatia.hellotp.features.onboarding.flow;

import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.features.onboarding.OnboardingCriteria;
import com.jaltatia.hellotp.features.onboarding.flow.camera.CameraOnboardingFlow;
import com.jaltatia.hellotp.features.onboarding.flow.camera.DoorbellOnboardingFlow;
import com.jaltatia.hellotp.features.onboarding.flow.camera.SpotCameraOnboardingFlow;
import com.jaltatia.hellotp.features.onboarding.flow.dimmer.SmartBLEDimmerOnboardingFlow;
import com.jaltatia.hellotp.features.onboarding.flow.dimmer.SmartDimmerOnboardingFlow;
import com.jaltatia.hellotp.features.onboarding.flow.hubdevice.DorviDorChildOnboardingFlow;
import com.jaltatia.hellotp.features.onboarding.flow.hubdevice.DorviDorOnboardingFlow;
import com.jaltatia.hellotp.features.onboarding.flow.smartoutlet.SmartIndoorPowerOutletOnboardingFlow;
import com.jaltatia.hellotp.features.onboarding.flow.smartplug.OutdoorBleSmartPlugOnboardingFlow;
import com.jaltatia.hellotp.features.onboarding.flow.smartplug.OutdoorSmartPlugOnboardingFlow;
import com.jaltatia.hellotp.features.onboarding.flow.smartplug.SmartPlugOnboardingFlow;
import com.jaltatia.hellotp.features.onboarding.flow.smartplug.SmartPlugTwoOutletOnboardingFlow;
import com.jaltatia.hellotp.features.onboarding.flow.smartplug.SmartPowerStripOnboardingFlow;
import com.jaltatia.hellotp.features.onboarding.flow.smartswitch.SmartBLESwitchOnboardingFlow;

import onboarding5.FullOnboardingFlow;
import onboarding5.PriroVikFlow;

public class OnboardingFlowFactory {
    private static OnboardingFlow selectFlow(OnboardingCriteria onboardingCriteria) {
        // An unknown value gives null here, which skips the switch and returns the default flow.
        AddDeviceViewType fromValue = AddDeviceViewType.fromValue(onboardingCriteria.getAddDeviceViewTypeVal());
        if (fromValue != null) {
            switch (fromValue) {
                // Case labels without their own return fall through to the next return, so all
                // four types in this group get SmartDimmerOnboardingFlow.
                case DEVICE_OUTDOOR_SMART_PLUG:
                case DEVICE_SMART_DIMMER_HS220:
                case DEVICE_SMART_DIMMER_KS220M:
                case DEVICE_SMART_DIMMER_KS230:
                    return new SmartDimmerOnboardingFlow();
                case DEVICE_IP_CAMERA:
                case DEVICE_OUTDOOR_CAMERA:
                case DEVICE_OUTDOOR_CAMERA_KC420WS:
                    // All three camera types share one flow; the doorbell and spot cameras get
                    // flows of their own below.
                    return new CameraOnboardingFlow();
                case DEVICE_CAMERA_DOORBELL:
                    return new DoorbellOnboardingFlow();
                case DEVICE_SPOT_CAMERA:
                case DEVICE_SPOT_PAN_TILT_CAMERA:
                    return new SpotCameraOnboardingFlow();
                case DEVICE_SMART_PLUG_TWO_OUTLET:
                    return new SmartPlugTwoOutletOnboardingFlow();
                case DEVICE_SMART_POWER_STRIP:
                    return new SmartPowerStripOnboardingFlow();
                case DEVICE_SMART_INDOOR_POWER_OUTLET:
                    return new SmartIndoorPowerOutletOnboardingFlow();
                case DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET:
                    return new OutdoorSmartPlugOnboardingFlow();
                case DEVICE_CAMERA_HUB:
                case DEVICE_CAMERA_HUB_LITE:
                    return new DorviDorOnboardingFlow();
                case DEVICE_CAMERA_HUB_CHILD:
                case DEVICE_CAMERA_HUB_CHILD_LITE:
                    return new DorviDorChildOnboardingFlow();
                // Plugs, switches and bulbs listed here all share one flow class.
                case DEVICE_SMART_PLUG_MINI:
                case DEVICE_SMART_PLUG_MINI_KP125:
                case DEVICE_SMART_SWITCH:
                case DEVICE_SMART_SWITCH_WITH_SENSOR:
                case DEVICE_SMART_SWITCH_210_SERIES:
                case DEVICE_SMART_PLUG:
                case DEVICE_SMART_BULB:
                case DEVICE_SMART_BULB_LB100_SERIES:
                case DEVICE_SMART_BULB_200_SERIES:
                case DEVICE_SMART_BULB_FILAMENT_SERIES:
                    // The only flow built with the criteria. For example, DEVICE_SMART_BULB lands
                    // here.
                    return new SmartPlugOnboardingFlow(onboardingCriteria);
                case DEVICE_LIGHT_STRIP:
                case DEVICE_LIGHT_STRIP_400_SERIES:
                case DEVICE_LIGHT_STRIP_420_SERIES:
                    // The three light strip series share one flow, while the extension gets
                    // PriroVikFlow.
                    return new FullOnboardingFlow();
                case DEVICE_LIGHT_STRIP_EXTENSION:
                    return new PriroVikFlow();
                case DEViCE_SMART_SWITCH_KS200:
                    return new SmartBLESwitchOnboardingFlow();
                case DEViCE_SMART_DIMMER_KS220:
                    return new SmartBLEDimmerOnboardingFlow();
                case DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET_EP40A:
                    return new OutdoorBleSmartPlugOnboardingFlow();
                default:
                    // Types with no case here leave the switch and receive the default flow.
                    break;
            }
        }
        return new DefaultOnboardingFlow();
    }

    public static OnboardingFlow createFlow(OnboardingCriteria onboardingCriteria) {
        // Nothing is cached; each call returns a new instance.
        return selectFlow(onboardingCriteria);
    }
}
