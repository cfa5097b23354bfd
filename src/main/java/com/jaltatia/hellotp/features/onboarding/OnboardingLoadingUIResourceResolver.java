/*
 * Resolves asset paths for the onboarding loading screen: a fixed Lottie animation, a background
 * SVG chosen by AddDeviceViewType, and a device graphic SVG chosen by view type or, when a
 * DeviceContext is known, by its model string. Lookups use three static maps keyed by the view
 * type's getValue() string or by model. A map hit is passed through
 * KasaUserFormFactors.getFileNameFromAssets, and a miss yields null. KS230 is handled before any
 * map lookup in both graphic methods, picking one of two fixed SVGs by hardware version, and those
 * paths skip the form-factor step. The context method falls back to the type-only method when the
 * context is null, has no model, or its model has no entry.
 */
package com.jaltatia.hellotp.features.onboarding;

import android.text.TextUtils;

import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.features.device.region.KasaUserFormFactors;
import com.midetec.iot.devices.DeviceContext;

import app.device.util.DeviceUtils;
import app.ixvafen.dimmer.DeviceVersion;

import java.util.HashMap;
import java.util.Map;

public class OnboardingLoadingUIResourceResolver {

    /**
     * Keys are the String values of AddDeviceViewType, not the enum constants, so every lookup
     * must go through getValue(). Many types share one file; for example, the switch and dimmer
     * types (SMART_SWITCH, 210 series, with sensor, KS230, KS200, KS220, HS220, KS220M) all map to
     * the hs220 background. The map is declared raw, so reads cast to String.
     */
    private static final Map backgroundArtworkByType = new HashMap<String, String>() {{
        put(AddDeviceViewType.DEVICE_OUTDOOR_SMART_PLUG.getValue(), "svg/onboarding/background/kp_400_background_artwork.svg");
        put(AddDeviceViewType.DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET.getValue(),"svg/onboarding/background/kp_400_background_artwork.svg");
        put(AddDeviceViewType.DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET_EP40A.getValue(), "svg/onboarding/background/kp_400_background_artwork.svg");
        put(AddDeviceViewType.DEVICE_SMART_PLUG_MINI.getValue() , "svg/onboarding/background/smart_plug_mini_background_artwork.svg");
        put(AddDeviceViewType.DEVICE_SMART_PLUG_MINI_KP125.getValue() , "svg/onboarding/background/smart_plug_mini_background_artwork.svg");
        put(AddDeviceViewType.DEVICE_SMART_SWITCH.getValue(), "svg/onboarding/background/hs220_background_artwork.svg");
        put(AddDeviceViewType.DEVICE_SMART_SWITCH_210_SERIES.getValue(), "svg/onboarding/background/hs220_background_artwork.svg");
        put(AddDeviceViewType.DEVICE_SMART_SWITCH_WITH_SENSOR.getValue(), "svg/onboarding/background/hs220_background_artwork.svg");
        put(AddDeviceViewType.DEVICE_SMART_DIMMER_KS230.getValue(), "svg/onboarding/background/hs220_background_artwork.svg");
        put(AddDeviceViewType.DEViCE_SMART_SWITCH_KS200.getValue(), "svg/onboarding/background/hs220_background_artwork.svg");
        put(AddDeviceViewType.DEViCE_SMART_DIMMER_KS220.getValue(), "svg/onboarding/background/hs220_background_artwork.svg");
        put(AddDeviceViewType.DEVICE_SMART_PLUG.getValue() , "svg/onboarding/background/smart_plug_background_artwork.svg");
        put(AddDeviceViewType.DEVICE_SMART_BULB.getValue(), "svg/onboarding/background/kl_100_background_artwork.svg");
        put(AddDeviceViewType.DEVICE_SMART_BULB_LB100_SERIES.getValue(), "svg/onboarding/background/kl_100_background_artwork.svg");
        put(AddDeviceViewType.DEVICE_SMART_BULB_200_SERIES.getValue(), "svg/onboarding/background/kl_200_background_artwork.svg");
        put(AddDeviceViewType.DEVICE_SMART_BULB_FILAMENT_SERIES.getValue(), "svg/onboarding/background/kl_100_background_artwork.svg");
        put(AddDeviceViewType.DEVICE_SMART_DIMMER_HS220.getValue(), "svg/onboarding/background/hs220_background_artwork.svg");
        put(AddDeviceViewType.DEVICE_SMART_DIMMER_KS220M.getValue(), "svg/onboarding/background/hs220_background_artwork.svg");
        put(AddDeviceViewType.DEVICE_IP_CAMERA.getValue(), "svg/onboarding/background/kc_background_artwork.svg");
        put(AddDeviceViewType.DEVICE_OUTDOOR_CAMERA.getValue(), "svg/onboarding/background/kc_background_artwork.svg");
        put(AddDeviceViewType.DEVICE_OUTDOOR_CAMERA_KC420WS.getValue(), "svg/onboarding/background/kc420ws_background_artwork.svg");
        put(AddDeviceViewType.DEVICE_SMART_PLUG_TWO_OUTLET.getValue(),"svg/onboarding/background/hs107_background_artwork.svg");
        put(AddDeviceViewType.DEVICE_SMART_POWER_STRIP.getValue(),"svg/onboarding/background/hs_300_background_artwork.svg");
        put(AddDeviceViewType.DEVICE_SMART_INDOOR_POWER_OUTLET.getValue(),"svg/onboarding/background/kp_200_background_artwork.svg");
        put(AddDeviceViewType.DEVICE_SPOT_CAMERA.getValue(), "svg/onboarding/background/kc_100_spot_camera_background_artwork.svg");
        put(AddDeviceViewType.DEVICE_SPOT_PAN_TILT_CAMERA.getValue(), "svg/onboarding/background/kc_100_spot_camera_background_artwork.svg");
        put(AddDeviceViewType.DEVICE_CAMERA_HUB.getValue(), "svg/onboarding/background/kh300_background.svg");
        put(AddDeviceViewType.DEVICE_CAMERA_HUB_LITE.getValue(), "svg/onboarding/background/kh300_background.svg");
        put(AddDeviceViewType.DEVICE_CAMERA_HUB_CHILD.getValue(), "svg/onboarding/background/kc300_background.svg");
        put(AddDeviceViewType.DEVICE_CAMERA_HUB_CHILD_LITE.getValue(), "svg/onboarding/background/kc300_background.svg");
        put(AddDeviceViewType.DEVICE_LIGHT_STRIP.getValue(), "svg/onboarding/background/kl_430_light_strip_background_artwork.svg");
        put(AddDeviceViewType.DEVICE_LIGHT_STRIP_400_SERIES.getValue(), "svg/onboarding/background/kl_430_light_strip_background_artwork.svg");
        put(AddDeviceViewType.DEVICE_LIGHT_STRIP_420_SERIES.getValue(), "svg/onboarding/background/kl_430_light_strip_background_artwork.svg");
        put(AddDeviceViewType.DEVICE_CAMERA_DOORBELL.getValue(), "svg/onboarding/background/kd_110_doorbell_background_artwork.svg");
    }};

    /**
     * Uses the same key scheme as the background map but splits types more finely, so types that
     * share a background can get different graphics. For example, SMART_SWITCH maps to hs_200
     * while SMART_SWITCH_WITH_SENSOR maps to ks_200m. The three light strip types have a
     * background entry here but no graphic entry.
     */
    private static final Map deviceGraphicByType = new HashMap<String, String>() {{
        put(AddDeviceViewType.DEVICE_OUTDOOR_SMART_PLUG.getValue(), "svg/onboarding/devicegraphics/kp_401_405.svg");
        put(AddDeviceViewType.DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET.getValue(), "svg/onboarding/devicegraphics/ep_40a.svg");
        put(AddDeviceViewType.DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET_EP40A.getValue(), "svg/onboarding/devicegraphics/ep_40a.svg");
        put(AddDeviceViewType.DEVICE_SMART_PLUG_MINI.getValue() , "svg/onboarding/devicegraphics/smart_plug_mini.svg");
        put(AddDeviceViewType.DEVICE_SMART_PLUG_MINI_KP125.getValue() , "svg/onboarding/devicegraphics/smart_plug_mini.svg");
        put(AddDeviceViewType.DEVICE_SMART_SWITCH.getValue(), "svg/onboarding/devicegraphics/hs_200.svg");
        put(AddDeviceViewType.DEVICE_SMART_SWITCH_210_SERIES.getValue(), "svg/onboarding/devicegraphics/hs_200.svg");
        put(AddDeviceViewType.DEVICE_SMART_SWITCH_WITH_SENSOR.getValue(), "svg/onboarding/devicegraphics/ks_200m.svg");
        put(AddDeviceViewType.DEVICE_SMART_PLUG.getValue() , "svg/onboarding/devicegraphics/hs_100.svg");
        put(AddDeviceViewType.DEVICE_SMART_DIMMER_KS230.getValue(), "svg/onboarding/devicegraphics/hs_220.svg");
        put(AddDeviceViewType.DEViCE_SMART_SWITCH_KS200.getValue(), "svg/onboarding/devicegraphics/ks_200.svg");
        put(AddDeviceViewType.DEViCE_SMART_DIMMER_KS220.getValue(), "svg/onboarding/devicegraphics/ks_220.svg");
        put(AddDeviceViewType.DEVICE_SMART_BULB.getValue(), "svg/onboarding/devicegraphics/kl_100.svg");
        put(AddDeviceViewType.DEVICE_SMART_BULB_LB100_SERIES.getValue(), "svg/onboarding/devicegraphics/kl_100.svg");
        put(AddDeviceViewType.DEVICE_SMART_BULB_200_SERIES.getValue(), "svg/onboarding/devicegraphics/kl_200.svg");
        put(AddDeviceViewType.DEVICE_SMART_BULB_FILAMENT_SERIES.getValue(), "svg/onboarding/devicegraphics/kl_100.svg");
        put(AddDeviceViewType.DEVICE_SMART_DIMMER_HS220.getValue(), "svg/onboarding/devicegraphics/hs_220.svg");
        put(AddDeviceViewType.DEVICE_SMART_DIMMER_KS220M.getValue(), "svg/onboarding/devicegraphics/ks_220m.svg");
        put(AddDeviceViewType.DEVICE_IP_CAMERA.getValue(), "svg/onboarding/devicegraphics/kc_120.svg");
        put(AddDeviceViewType.DEVICE_OUTDOOR_CAMERA.getValue(), "svg/onboarding/devicegraphics/kc_200.svg");
        put(AddDeviceViewType.DEVICE_OUTDOOR_CAMERA_KC420WS.getValue(), "svg/onboarding/devicegraphics/kc_420ws.svg");
        put(AddDeviceViewType.DEVICE_SMART_PLUG_TWO_OUTLET.getValue(),"svg/onboarding/devicegraphics/hs_107.svg");
        put(AddDeviceViewType.DEVICE_SMART_POWER_STRIP.getValue(),"svg/onboarding/devicegraphics/hs_300.svg");
        put(AddDeviceViewType.DEVICE_SMART_INDOOR_POWER_OUTLET.getValue(),"svg/onboarding/devicegraphics/kp_200.svg");
        put(AddDeviceViewType.DEVICE_SPOT_CAMERA.getValue(), "svg/onboarding/devicegraphics/kc_100.svg");
        put(AddDeviceViewType.DEVICE_CAMERA_HUB.getValue(), "svg/onboarding/devicegraphics/kh300_device_artwork.svg");
        put(AddDeviceViewType.DEVICE_CAMERA_HUB_LITE.getValue(), "svg/onboarding/devicegraphics/kh_310.svg");
        put(AddDeviceViewType.DEVICE_CAMERA_HUB_CHILD.getValue(), "svg/onboarding/devicegraphics/kc300_device_artwork.svg");
        put(AddDeviceViewType.DEVICE_CAMERA_HUB_CHILD_LITE.getValue(), "svg/onboarding/devicegraphics/kc310_device_artwork.svg");
        put(AddDeviceViewType.DEVICE_SPOT_PAN_TILT_CAMERA.getValue(), "svg/onboarding/devicegraphics/kc_110.svg");
        put(AddDeviceViewType.DEVICE_CAMERA_DOORBELL.getValue(), "svg/onboarding/devicegraphics/kd_110.svg");
    }};

    /**
     * Keyed by the exact, case-sensitive model string from DeviceContext.getModel(), and read only
     * by getDeviceGraphicPathForContext. A hit overrides the type-based graphic: model KP303 gets
     * kp_303.svg whatever view type is passed.
     */
    private static final Map deviceGraphicByModel = new HashMap<String, String>() {{
        put("HS300", "svg/onboarding/devicegraphics/hs_300.svg");
        put("KP303", "svg/onboarding/devicegraphics/kp_303.svg");
    }};

    /**
     * Applied to every map hit before it is returned, so it must be non-null for any lookup that
     * finds an entry.
     */
    private KasaUserFormFactors formFactors;

    public OnboardingLoadingUIResourceResolver(KasaUserFormFactors formFactors) {
        this.formFactors = formFactors;
    }

    /**
     * Constant path, the same for every device type and never passed through formFactors.
     */
    public String getLoadingLottiePath(){
        return "lottie/device/onboarding_loading.json";
    }

    public String getBackgroundArtworkPath(AddDeviceViewType deviceType) {
        // deviceType must be non-null, since getValue() is called on it directly.
        String value = (String) backgroundArtworkByType.get(deviceType.getValue());

        // isEmpty catches both a missing key (null) and an empty value, and either gives null
        // rather than an empty path, so callers must handle null.
        if (TextUtils.isEmpty(value)) {
            return null;
        }

        return formFactors.getFileNameFromAssets(value);
    }

    public String getDeviceGraphicPath(AddDeviceViewType deviceType) {
        // The enum is compared by identity, and the choice rests on the global
        // DeviceVersion.isV1() flag, not on any particular device. The returned literal bypasses
        // formFactors.
        if (AddDeviceViewType.DEVICE_SMART_DIMMER_KS230 == deviceType) {
            return DeviceVersion.isV1() ? "svg/onboarding/devicegraphics/hs_220.svg"
                    : "svg/onboarding/devicegraphics/ks_230_2.0.svg";
        }

        // Trace: DEVICE_LIGHT_STRIP finds no entry here, so this returns null, while
        // getBackgroundArtworkPath returns the light strip artwork for the same type.
        String value = (String) deviceGraphicByType.get(deviceType.getValue());

        if (TextUtils.isEmpty(value)) {
            return null;
        }

        return formFactors.getFileNameFromAssets(value);
    }

    /**
     * Prefers what the concrete device reports over its view type; deviceType is still needed for
     * every fallback path.
     */
    public String getDeviceGraphicPathForContext(AddDeviceViewType deviceType, DeviceContext deviceContext) {
        // With no context, the result matches the type-only lookup exactly, including its KS230
        // handling.
        if (deviceContext == null) {
            return getDeviceGraphicPath(deviceType);
        }

        String deviceContextModel = deviceContext.getModel();
        // Calling equals on the literal tolerates a null model. For KS230, the hardware version
        // read from this device through DeviceUtils decides the graphic, unlike the global flag
        // used in getDeviceGraphicPath, and the literal again bypasses formFactors.
        if ("KS230".equals(deviceContextModel)) {
            boolean isVersionOne = DeviceUtils.isHardwareVersionOne(deviceContext);
            return isVersionOne ? "svg/onboarding/devicegraphics/hs_220.svg" :
                    "svg/onboarding/devicegraphics/ks_230_2.0.svg";
        }

        String value = null;

        // A null or empty model skips the map and leaves value null, which routes to the type
        // lookup below.
        if (!TextUtils.isEmpty(deviceContextModel)) {
            value = (String) deviceGraphicByModel.get(deviceContextModel);
        }

        // Trace: model HS300 gives hs_300.svg through formFactors. Model KP125 has no model entry,
        // so the result falls back to getDeviceGraphicPath(deviceType), which may itself be null.
        if (TextUtils.isEmpty(value)) {
            return getDeviceGraphicPath(deviceType);
        }

        return formFactors.getFileNameFromAssets(value);
    }

}
