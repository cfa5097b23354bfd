/*
 * Supplies asset paths for the onboarding loading screen: a fixed Lottie animation, plus a
 * background artwork and a device graphic chosen per AddDeviceViewType. Both maps are keyed by the
 * type's getValue() string, not by the enum itself. A type missing from a map falls back to the
 * KP125M artwork. resolveViewType in DeviceViewTypeResolver produces the types these lookups take.
 */
package com.jaltatia.iot.view.quicksetup.base;

import android.text.TextUtils;

import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;

import java.util.HashMap;
import java.util.Map;

public class RemodelOnboardingLoadingUIResourceResolver {

    /**
     * The same animation path is returned for every device type.
     */
    public static String getLoadingLottiePath() {
        return "lottie/device/onboarding_loading.json";
    }

    private static final String kp_125m_background_artwork = "svg/onboarding/background/kp_125m_background_artwork.svg";
    private static final String hs220_background_artwork = "svg/onboarding/background/hs220_background_artwork.svg";
    private static final String ep40m_background_artwork = "svg/onboarding/background/ep40m_background_artwork.svg";

    /**
     * An anonymous HashMap subclass is filled by an instance initializer when the class loads. The
     * five switch types all share the HS220 background.
     */
    private static final Map backgroundArtworkByType = new HashMap<String, String>() {
        {
            put(AddDeviceViewType.DEVICE_SMART_PLUG_MINI.getValue(), kp_125m_background_artwork);
            put(AddDeviceViewType.DEVICE_SMART_SWITCH_KS205.getValue(), hs220_background_artwork);
            put(AddDeviceViewType.DEVICE_SMART_SWITCH_KS225.getValue(), hs220_background_artwork);
            put(AddDeviceViewType.DEVICE_SMART_SWITCH_KS240.getValue(), hs220_background_artwork);
            put(AddDeviceViewType.DEVICE_SMART_SWITCH_HS200.getValue(), hs220_background_artwork);
            put(AddDeviceViewType.DEVICE_SMART_SWITCH_HS220.getValue(), hs220_background_artwork);
            put(AddDeviceViewType.DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET_EP40M.getValue(), ep40m_background_artwork);
        }
    };

    /**
     * Get the background artwork image path
     */
    public static String getBackgroundArtwork(AddDeviceViewType deviceType) {
        // deviceType must be non-null because getValue() is called on it directly. An unmapped
        // value makes the cast give null, and the check below turns that into the KP125M artwork.
        String value = (String)backgroundArtworkByType.get(deviceType.getValue());
        return TextUtils.isEmpty(value) ? kp_125m_background_artwork : value;
    }

    private static final String kp_125m = "svg/onboarding/devicegraphics/kp_125m.svg";
    private static final String ks_200 =  "svg/onboarding/devicegraphics/ks_200.svg";
    private static final String ks_220 =  "svg/onboarding/devicegraphics/ks_220.svg";
    private static final String ks_240 =  "svg/onboarding/devicegraphics/ks_240.svg";
    private static final String ep_40m =  "svg/onboarding/devicegraphics/ep_40m.svg";

    /**
     * Graphics are shared in pairs: KS205 and HS200 both use ks_200, and KS225 and HS220 both use
     * ks_220. A new type must get an entry here and in backgroundArtworkByType, or it silently
     * shows the KP125M art.
     */
    private static final Map deviceGraphicByType = new HashMap<String, String>() {
        {
            put(AddDeviceViewType.DEVICE_SMART_PLUG_MINI.getValue(), kp_125m);
            put(AddDeviceViewType.DEVICE_SMART_SWITCH_KS205.getValue(), ks_200);
            put(AddDeviceViewType.DEVICE_SMART_SWITCH_KS225.getValue(), ks_220);
            put(AddDeviceViewType.DEVICE_SMART_SWITCH_KS240.getValue(), ks_240);
            put(AddDeviceViewType.DEVICE_SMART_SWITCH_HS200.getValue(), ks_200);
            put(AddDeviceViewType.DEVICE_SMART_SWITCH_HS220.getValue(), ks_220);
            put(AddDeviceViewType.DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET_EP40M.getValue(), ep_40m);
        }
    };

    /**
     * Get the svg resource path for rendering the device that needs to be onboarded
     */
    public static String getDeviceGraphic(AddDeviceViewType deviceType) {
        // Same fallback as getBackgroundArtwork: a null or empty lookup result returns the kp_125m
        // graphic.
        String deviceGraphic = (String)deviceGraphicByType.get(deviceType.getValue());
        return TextUtils.isEmpty(deviceGraphic) ? kp_125m : deviceGraphic;
    }
}
