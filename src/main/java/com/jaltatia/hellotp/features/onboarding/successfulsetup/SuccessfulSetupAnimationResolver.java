/*
 * Maps add-device view types, keyed by their string value, to Lottie JSON asset paths for the
 * setup-finished screens. The maps are raw, so a lookup returns Object and must be cast. The class
 * is abstract and offers only static lookups.
 */
package com.jaltatia.hellotp.features.onboarding.successfulsetup;

import android.text.TextUtils;

import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;

import java.util.HashMap;
import java.util.Map;

abstract class SuccessfulSetupAnimationResolver {

    /**
     * Devices that share a look share a file: both dimmer models use one animation, and both
     * outdoor camera models use another.
     */
    private static final Map ANIMATIONS_CONGRATS = new HashMap<String, String>() {{
        this.put(AddDeviceViewType.DEVICE_SMART_DIMMER_HS220.getValue(), "lottie/successfulsetup/congrats_dimmer.json");
        this.put(AddDeviceViewType.DEVICE_SMART_DIMMER_KS220M.getValue(), "lottie/successfulsetup/congrats_dimmer.json");
        this.put(AddDeviceViewType.DEVICE_IP_CAMERA.getValue(), "lottie/successfulsetup/congrats_camera.json");
        this.put(AddDeviceViewType.DEVICE_OUTDOOR_CAMERA.getValue(), "lottie/successfulsetup/congrats_outdoor_cam.json");
        this.put(AddDeviceViewType.DEVICE_OUTDOOR_CAMERA_KC420WS.getValue(), "lottie/successfulsetup/congrats_outdoor_cam.json");
        this.put(AddDeviceViewType.DEVICE_SMART_PLUG_TWO_OUTLET.getValue(), "lottie/successfulsetup/congrats_two_outlet_smartplug.json");
        this.put(AddDeviceViewType.DEVICE_SMART_POWER_STRIP.getValue(), "lottie/successfulsetup/congrats_smart_power_strip.json");
    }};

    /**
     * Only the three camera types have entries here, and the two outdoor models point to different
     * files.
     */
    private static final Map ANIMATIONS_ALMOST_DONE = new HashMap<String, String>() {{
        this.put(AddDeviceViewType.DEVICE_IP_CAMERA.getValue(), "lottie/successfulsetup/almost_done_camera.json");
        this.put(AddDeviceViewType.DEVICE_OUTDOOR_CAMERA.getValue(), "lottie/successfulsetup/almost_done_outdoor_cam.json");
        this.put(AddDeviceViewType.DEVICE_OUTDOOR_CAMERA_KC420WS.getValue(), "lottie/successfulsetup/almost_done_outdoor_cam_kc420ws.json");
    }};

    /**
     * A null view type throws when getValue is called. Any type without an entry, such as a smart
     * dimmer, falls back to the indoor camera's almost-done file, so the result is never empty.
     */
    public static String getAlmostDoneAnimation(AddDeviceViewType addDeviceViewType) {
        String animationFileName = (String) ANIMATIONS_ALMOST_DONE.get(addDeviceViewType.getValue());
        if (TextUtils.isEmpty(animationFileName)) {
            animationFileName = ("lottie/successfulsetup/almost_done_camera.json");
        }

        return animationFileName;
    }

}
