/*
 * Supplies the text, artwork paths and animation path for the onboarding success screens, chosen
 * by the device type being added. Static methods pick the title, message and button labels by
 * switching on the view type. The two camera hub types get their own strings, plus a secondary
 * button whose presence depends on how many hubs exist. Instance methods look artwork up in two
 * static tables keyed by the type's string value, then pass each hit through the form-factor
 * object held by the instance to get the file name to load. getModelGraphicFileName lets a
 * device's reported model override the type-based graphic before it falls back to that table
 * lookup.
 */
package com.jaltatia.hellotp.features.onboarding.successfulsetup;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.features.device.region.KasaUserFormFactors;
import com.midetec.iot.devices.DeviceContext;

import app.core.AppController;
import app.device.util.DeviceUtils;
import app.resources4.StringIds;
import devices.app.AppDeviceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SuccessfulSetupUIResourceResolver {

    /**
     * Background artwork for each view type, keyed by AddDeviceViewType.getValue() rather than by
     * the enum itself. Many types share one file; for example, the switch and dimmer variants all
     * point at the same background. The table is built once, when the class loads, through an
     * anonymous HashMap subclass. A type with no entry makes getBackgroundFileName return null.
     */
    private static final Map<String, String> backgroundArtworkPaths = new HashMap<String, String>() {{
        put(AddDeviceViewType.DEVICE_OUTDOOR_SMART_PLUG.getValue(), "svg/onboarding/background/kp_400_background_artwork.svg");
        put(AddDeviceViewType.DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET.getValue(), "svg/onboarding/background/kp_400_background_artwork.svg");
        put(AddDeviceViewType.DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET_EP40A.getValue(), "svg/onboarding/background/kp_400_background_artwork.svg");
        put(AddDeviceViewType.DEVICE_CAMERA_HUB.getValue(), "svg/onboarding/background/kh300_background.svg");
        put(AddDeviceViewType.DEVICE_CAMERA_HUB_LITE.getValue(), "svg/onboarding/background/kh300_background.svg");
        put(AddDeviceViewType.DEVICE_CAMERA_HUB_CHILD.getValue(), "svg/onboarding/background/kc300_background.svg");
        put(AddDeviceViewType.DEVICE_CAMERA_HUB_CHILD_LITE.getValue(), "svg/onboarding/background/kc300_background.svg");
        put(AddDeviceViewType.DEVICE_SMART_PLUG_MINI.getValue(), "svg/onboarding/background/smart_plug_mini_background_artwork.svg");
        put(AddDeviceViewType.DEVICE_SMART_PLUG_MINI_KP125.getValue(), "svg/onboarding/background/smart_plug_mini_background_artwork.svg");
        put(AddDeviceViewType.DEVICE_SMART_SWITCH.getValue(), "svg/onboarding/background/hs220_background_artwork.svg");
        put(AddDeviceViewType.DEVICE_SMART_SWITCH_WITH_SENSOR.getValue(), "svg/onboarding/background/hs220_background_artwork.svg");
        put(AddDeviceViewType.DEVICE_SMART_SWITCH_210_SERIES.getValue(), "svg/onboarding/background/hs220_background_artwork.svg");
        put(AddDeviceViewType.DEVICE_SMART_PLUG.getValue(), "svg/onboarding/background/smart_plug_background_artwork.svg");
        put(AddDeviceViewType.DEVICE_SMART_DIMMER_KS230.getValue(), "svg/onboarding/background/hs220_background_artwork.svg");
        put(AddDeviceViewType.DEViCE_SMART_SWITCH_KS200.getValue(), "svg/onboarding/background/hs220_background_artwork.svg");
        put(AddDeviceViewType.DEVICE_SMART_BULB.getValue(), "svg/onboarding/background/kl_100_background_artwork.svg");
        put(AddDeviceViewType.DEVICE_SMART_BULB_LB100_SERIES.getValue(), "svg/onboarding/background/kl_100_background_artwork.svg");
        put(AddDeviceViewType.DEVICE_SMART_BULB_200_SERIES.getValue(), "svg/onboarding/background/kl_200_background_artwork.svg");
        put(AddDeviceViewType.DEVICE_SMART_BULB_FILAMENT_SERIES.getValue(), "svg/onboarding/background/kl_100_background_artwork.svg");
        put(AddDeviceViewType.DEVICE_SMART_DIMMER_HS220.getValue(), "svg/onboarding/background/hs220_background_artwork.svg");
        put(AddDeviceViewType.DEVICE_SMART_DIMMER_KS220M.getValue(), "svg/onboarding/background/hs220_background_artwork.svg");
        put(AddDeviceViewType.DEViCE_SMART_DIMMER_KS220.getValue(), "svg/onboarding/background/hs220_background_artwork.svg");
        put(AddDeviceViewType.DEVICE_IP_CAMERA.getValue(), "svg/onboarding/background/kc_background_artwork.svg");
        put(AddDeviceViewType.DEVICE_OUTDOOR_CAMERA.getValue(), "svg/onboarding/background/kc_background_artwork.svg");
        put(AddDeviceViewType.DEVICE_OUTDOOR_CAMERA_KC420WS.getValue(), "svg/onboarding/background/kc420ws_background_artwork.svg");
        put(AddDeviceViewType.DEVICE_SMART_PLUG_TWO_OUTLET.getValue(), "svg/onboarding/background/hs107_background_artwork.svg");
        put(AddDeviceViewType.DEVICE_SMART_POWER_STRIP.getValue(),  "svg/onboarding/background/hs_300_background_artwork.svg");
        put(AddDeviceViewType.DEVICE_SMART_INDOOR_POWER_OUTLET.getValue(),  "svg/onboarding/background/kp_200_background_artwork.svg");
        put(AddDeviceViewType.DEVICE_SPOT_CAMERA.getValue(), "svg/onboarding/background/kc_100_spot_camera_background_artwork.svg");
        put(AddDeviceViewType.DEVICE_SPOT_PAN_TILT_CAMERA.getValue(), "svg/onboarding/background/kc_100_spot_camera_background_artwork.svg");
        put(AddDeviceViewType.DEVICE_CAMERA_DOORBELL.getValue(), "svg/onboarding/background/kd_110_doorbell_background_artwork.svg");
        put(AddDeviceViewType.DEVICE_LIGHT_STRIP.getValue(), "svg/onboarding/background/kl_430_light_strip_background_artwork.svg");
        put(AddDeviceViewType.DEVICE_LIGHT_STRIP_400_SERIES.getValue(), "svg/onboarding/background/kl_430_light_strip_background_artwork.svg");
        put(AddDeviceViewType.DEVICE_LIGHT_STRIP_420_SERIES.getValue(), "svg/onboarding/background/kl_430_light_strip_background_artwork.svg");
    }};

    /**
     * Foreground device graphic for each view type, keyed the same way as the background table but
     * not a mirror of it. The three light strip types have a background entry but none here, so
     * their graphic lookup returns null. Some types that share a background have distinct graphics
     * here, such as the two camera hub variants.
     */
    private static final Map<String, String> deviceGraphicPaths = new HashMap<String, String>() {{
        put(AddDeviceViewType.DEVICE_OUTDOOR_SMART_PLUG.getValue(), "svg/onboarding/devicegraphics/kp_401_405.svg");
        put(AddDeviceViewType.DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET.getValue(), "svg/onboarding/devicegraphics/ep_40a.svg");
        put(AddDeviceViewType.DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET_EP40A.getValue(), "svg/onboarding/devicegraphics/ep_40a.svg");
        put(AddDeviceViewType.DEVICE_SMART_PLUG_MINI.getValue(), "svg/onboarding/devicegraphics/smart_plug_mini.svg");
        put(AddDeviceViewType.DEVICE_SMART_PLUG_MINI_KP125.getValue(), "svg/onboarding/devicegraphics/smart_plug_mini.svg");
        put(AddDeviceViewType.DEVICE_SMART_SWITCH.getValue(), "svg/onboarding/devicegraphics/hs_200.svg");
        put(AddDeviceViewType.DEVICE_SMART_SWITCH_WITH_SENSOR.getValue(), "svg/onboarding/devicegraphics/ks_200m.svg");
        put(AddDeviceViewType.DEVICE_SMART_SWITCH_210_SERIES.getValue(), "svg/onboarding/devicegraphics/hs_200.svg");
        put(AddDeviceViewType.DEViCE_SMART_SWITCH_KS200.getValue(), "svg/onboarding/devicegraphics/ks_200.svg");
        put(AddDeviceViewType.DEVICE_SMART_PLUG.getValue(), "svg/onboarding/devicegraphics/hs_100.svg");
        put(AddDeviceViewType.DEVICE_SMART_BULB.getValue(), "svg/onboarding/devicegraphics/kl_100.svg");
        put(AddDeviceViewType.DEVICE_SMART_BULB_LB100_SERIES.getValue(), "svg/onboarding/devicegraphics/kl_100.svg");
        put(AddDeviceViewType.DEVICE_SMART_BULB_200_SERIES.getValue(), "svg/onboarding/devicegraphics/kl_200.svg");
        put(AddDeviceViewType.DEVICE_SMART_BULB_FILAMENT_SERIES.getValue(), "svg/onboarding/devicegraphics/kl_100.svg");
        put(AddDeviceViewType.DEVICE_SMART_DIMMER_HS220.getValue(), "svg/onboarding/devicegraphics/hs_220.svg");
        put(AddDeviceViewType.DEVICE_SMART_DIMMER_KS220M.getValue(), "svg/onboarding/devicegraphics/ks_220m.svg");
        put(AddDeviceViewType.DEVICE_SMART_DIMMER_KS230.getValue(), "svg/onboarding/devicegraphics/hs_220.svg");
        put(AddDeviceViewType.DEViCE_SMART_DIMMER_KS220.getValue(), "svg/onboarding/devicegraphics/ks_220.svg");
        put(AddDeviceViewType.DEVICE_IP_CAMERA.getValue(), "svg/onboarding/devicegraphics/kc_120.svg");
        put(AddDeviceViewType.DEVICE_OUTDOOR_CAMERA.getValue(), "svg/onboarding/devicegraphics/kc_200.svg");
        put(AddDeviceViewType.DEVICE_OUTDOOR_CAMERA_KC420WS.getValue(), "svg/onboarding/devicegraphics/kc_420ws.svg");
        put(AddDeviceViewType.DEVICE_SMART_PLUG_TWO_OUTLET.getValue(), "svg/onboarding/devicegraphics/hs_107.svg");
        put(AddDeviceViewType.DEVICE_SMART_POWER_STRIP.getValue(), "svg/onboarding/devicegraphics/hs_300.svg");
        put(AddDeviceViewType.DEVICE_SMART_INDOOR_POWER_OUTLET.getValue(), "svg/onboarding/devicegraphics/kp_200.svg");
        put(AddDeviceViewType.DEVICE_SPOT_CAMERA.getValue(), "svg/onboarding/devicegraphics/kc_100.svg");
        put(AddDeviceViewType.DEVICE_CAMERA_HUB.getValue(), "svg/onboarding/devicegraphics/kh300_device_artwork.svg");
        put(AddDeviceViewType.DEVICE_CAMERA_HUB_LITE.getValue(), "svg/onboarding/devicegraphics/kh_310.svg");
        put(AddDeviceViewType.DEVICE_CAMERA_HUB_CHILD.getValue(), "svg/onboarding/devicegraphics/kc300_device_artwork.svg");
        put(AddDeviceViewType.DEVICE_CAMERA_HUB_CHILD_LITE.getValue(), "svg/onboarding/devicegraphics/kc310_device_artwork.svg");
        put(AddDeviceViewType.DEVICE_CAMERA_DOORBELL.getValue(), "svg/onboarding/devicegraphics/kd_110.svg");
        put(AddDeviceViewType.DEVICE_SPOT_PAN_TILT_CAMERA.getValue(), "svg/onboarding/devicegraphics/kc_110.svg");
    }};


    /**
     * Turns an asset-relative path into the file name actually loaded; every table hit and two of
     * the model overrides go through it.
     */
    private KasaUserFormFactors formFactors;

    public SuccessfulSetupUIResourceResolver(KasaUserFormFactors formFactors) {
        this.formFactors = formFactors;
    }

    /**
     * Returns the devices the device utilities report for the type string "IOT.HUB".
     * getSecondaryButtonText checks the result for null as well as for its size.
     */
    public static List<DeviceContext> getCameraHubs(Context context) {
        AppController.getInstance();
        return AppDeviceUtils.getDevicesByType("IOT.HUB");
    }

    /**
     * Returns null when no secondary button applies, so callers must treat null as hiding it. For
     * either camera hub type, exactly one hub in the list gives the pair-camera-later label. Zero
     * hubs, two or more hubs, or a null list give null. Every other type returns null without
     * querying devices.
     */
    public static String getSecondaryButtonText(AddDeviceViewType hubTypeResource, Context context) {

        //we only show the secondary button if there is only one camera hub
        switch (hubTypeResource) {
            case DEVICE_CAMERA_HUB:
            case DEVICE_CAMERA_HUB_LITE:
                List<DeviceContext> cameraHubs = getCameraHubs(context);
                if (cameraHubs != null && cameraHubs.size() == 1 ) {
                    return context.getString(StringIds.kh300_connect_pair_cam_later_button);
                }
                return null;
            default:
                return null;
        }
    }

    /**
     * Both camera hub types get the next label; every other type shares the sounds-good label.
     */
    public static String getPrimaryButtonText(AddDeviceViewType hubTypeResource, Resources resources) {
        switch (hubTypeResource) {
            case DEVICE_CAMERA_HUB:
            case DEVICE_CAMERA_HUB_LITE:
                return resources.getString(StringIds.button_next);
            default:
                return resources.getString(StringIds.button_sounds_good);
        }
    }

    /**
     * Title follows the same split: the hub connect title for both hub types and the
     * congratulations string for everything else.
     */
    public static String getSetupTitle(AddDeviceViewType hubTypeResource, Resources resources) {
        switch (hubTypeResource) {
            case DEVICE_CAMERA_HUB:
            case DEVICE_CAMERA_HUB_LITE:
                return resources.getString(StringIds.kh300_connect_title);
            default:
                return resources.getString(StringIds.text_congratulations);
        }
    }

    /**
     * The message is chosen in three tiers. Camera hubs get a fixed connect message. The 210
     * series switch fills the plural template with the generic smart-switches string instead of
     * its own display name. Every other type formats the almost-done template with its own
     * getDisplayString, so that string's wording appears directly in the sentence.
     */
    public static String getSetupMessage(AddDeviceViewType hubTypeResource, Context context) {
        switch (hubTypeResource) {
            case DEVICE_CAMERA_HUB:
            case DEVICE_CAMERA_HUB_LITE:
                return context.getString(StringIds.kh300_connect_msg);
            case DEVICE_SMART_SWITCH_210_SERIES:
                return context.getString(StringIds.almost_done_config_message_plural, context.getString(StringIds.smart_switches));
            default:
                return context.getString(StringIds.almost_done_config_message_2, hubTypeResource.getDisplayString(context));
        }
    }

    /**
     * Returns null when the type has no background entry; TextUtils.isEmpty covers both a missing
     * key and an empty path. A hit is not returned raw: it is passed through the form-factor
     * object, and whatever that produces is returned. The argument must be non-null, since
     * getValue() is called on it.
     */
    public String getBackgroundFileName(AddDeviceViewType addDeviceViewType) {
        String path = backgroundArtworkPaths.get(addDeviceViewType.getValue());

        if (TextUtils.isEmpty(path)) {
            return null;
        }

        return formFactors.getFileNameFromAssets(path);
    }

    /**
     * Same lookup against the device graphic table. The fragment uses it directly for spot
     * cameras, and getModelGraphicFileName uses it as its fallback.
     */
    public String getDeviceGraphicFileName(AddDeviceViewType addDeviceViewType) {
        String path = deviceGraphicPaths.get(addDeviceViewType.getValue());

        if (TextUtils.isEmpty(path)) {
            return null;
        }

        return formFactors.getFileNameFromAssets(path);
    }

    /**
     * Fixed asset path of the congratulations animation; unlike the artwork paths, it does not go
     * through the form-factor object.
     */
    public static String getCongratsAnimationPath() {
        return "lottie/successfulsetup/onboarding_congrats.json";
    }

    /**
     * Prefers a graphic chosen by the device's reported model over the one for its view type. A
     * null context, an empty model or an unmatched model all reach the type-based lookup at the
     * end, so the result can still be null when that table lacks the type.
     */
    public String getModelGraphicFileName(AddDeviceViewType addDeviceViewType, DeviceContext deviceContext) {

        if (deviceContext != null) {
            String model = deviceContext.getModel();

            if (!TextUtils.isEmpty(model)) {
                // Two of the matched models get form-factor-resolved graphics; the third chooses
                // between two files by hardware revision.
                switch (model) {
                    case "HS300":
                        return formFactors.getFileNameFromAssets("svg/onboarding/devicegraphics/hs_300.svg");
                    case "KP303":
                        return formFactors.getFileNameFromAssets("svg/onboarding/devicegraphics/kp_303.svg");
                    case "KS230":
                        // KS230 paths are returned as-is, without form factor resolution
                        if (DeviceUtils.isHardwareVersionOne(deviceContext)) {
                            return "svg/onboarding/devicegraphics/hs_220.svg";
                        } else {
                            return "svg/onboarding/devicegraphics/ks_230_2.0.svg";
                        }
                    default:
                        break;
                }
            }
        }

        // Fallback for every case the model switch did not return from, including a null
        // deviceContext.
        return getDeviceGraphicFileName(addDeviceViewType);
    }
}
