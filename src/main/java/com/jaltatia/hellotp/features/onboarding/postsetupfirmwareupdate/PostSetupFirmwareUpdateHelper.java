/*
 * Looks up what to show for a device after onboarding: whether its type gets the post-setup screen
 * or a firmware update, which SVG artwork and background to draw, which string resource names it,
 * and which drawable or Lottie file matches an update status. All data sits in static tables keyed
 * by DeviceKey. buildDeviceKey turns a DeviceContext into a (type, model) key, keeping the model
 * only if its text before the first dot is in knownModels; otherwise the model is null and the
 * lookup lands on the type's default entry. The support checks use a type-only key instead. The
 * two artwork methods are instance methods because they pass each found path through the
 * form-factor object given to the constructor.
 */
package com.jaltatia.hellotp.features.onboarding.postsetupfirmwareupdate;

import android.text.TextUtils;

import app.device.util.DeviceUtils;
import app.resources4.DrawableIds;
import app.resources4.StringIds;
import com.jaltatia.hellotp.features.device.DeviceKey;
import com.jaltatia.hellotp.features.device.region.KasaUserFormFactors;
import com.midetec.iot.devices.DeviceContext;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Helper class used to support firmware updates after device is onboarded.
 */

public class PostSetupFirmwareUpdateHelper {

    /**
     * Map between {@link DeviceKey} and associated artwork path.
     */
    private static final Map<DeviceKey, String> deviceArtworkPaths = new HashMap<DeviceKey, String>() {{
        // Plug
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", null), "svg/onboarding/devicegraphics/hs_100.svg");
        // Every device type here has one entry with a null model as its fallback, since
        // buildDeviceKey gives a null model for any model not in knownModels. Lookups in these
        // HashMaps hit only when DeviceKey's equals and hashCode treat the built key as equal to a
        // stored one. Several models share one file, so a new model needs a new key even when it
        // reuses an existing graphic.
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "HS103"), "svg/onboarding/devicegraphics/smart_plug_mini.svg");
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "HS105"), "svg/onboarding/devicegraphics/smart_plug_mini.svg");
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "KP100"), "svg/onboarding/devicegraphics/smart_plug_mini.svg");
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "HS107"), "svg/onboarding/devicegraphics/hs_107.svg");
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "HS200"), "svg/onboarding/devicegraphics/hs_200.svg");
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "KS200M"), "svg/onboarding/devicegraphics/ks_200m.svg");
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "HS210"), "svg/onboarding/devicegraphics/hs_200.svg");
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "KS230"), "svg/onboarding/devicegraphics/hs_220.svg");
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "HS220"), "svg/onboarding/devicegraphics/hs_220.svg");
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "KS220M"), "svg/onboarding/devicegraphics/ks_220m.svg");
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "ES20M"), "svg/onboarding/devicegraphics/ks_220m.svg");
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "HS300"), "svg/onboarding/devicegraphics/hs_300.svg");
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "KP115"), "svg/onboarding/devicegraphics/smart_plug_mini.svg");
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "EP10"), "svg/onboarding/devicegraphics/smart_plug_mini.svg");
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "KP125"), "svg/onboarding/devicegraphics/smart_plug_mini.svg");
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "EP25"), "svg/onboarding/devicegraphics/smart_plug_mini.svg");
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "KP200"), "svg/onboarding/devicegraphics/kp_200.svg");
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "KP303"), "svg/onboarding/devicegraphics/kp_303.svg");
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "KP400"), "svg/onboarding/devicegraphics/ep_40a.svg");
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "EP40A"), "svg/onboarding/devicegraphics/ep_40a.svg");
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "EP40"), "svg/onboarding/devicegraphics/ep_40a.svg");
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "KP401"), "svg/onboarding/devicegraphics/kp_401_405.svg");
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "KP405"), "svg/onboarding/devicegraphics/kp_401_405.svg");
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "ES10"), "svg/onboarding/devicegraphics/hs_200.svg");
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "KS200"), "svg/onboarding/devicegraphics/ks_200.svg");
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "KS220"), "svg/onboarding/devicegraphics/ks_220.svg");

        // Bulb
        put(new DeviceKey("IOT.SMARTBULB", null), "svg/onboarding/devicegraphics/kl_100.svg");
        // These bulb keys are present but map to null, so getDeviceArtworkPath's containsKey check
        // passes and the method returns null for them, not the empty string it returns for keys
        // that are absent.
        put(new DeviceKey("IOT.SMARTBULB", "KL430"), null);
        put(new DeviceKey("IOT.SMARTBULB", "KL400L5"), null);
        put(new DeviceKey("IOT.SMARTBULB", "KL400L10"), null);
        put(new DeviceKey("IOT.SMARTBULB", "KL420L5"), null);
        put(new DeviceKey("IOT.SMARTBULB", "LB200"), "svg/onboarding/devicegraphics/kl_200.svg");
        put(new DeviceKey("IOT.SMARTBULB", "LB230"), "svg/onboarding/devicegraphics/kl_200.svg");

        // Camera
        put(new DeviceKey("IOT.IPCAMERA", null), "svg/onboarding/devicegraphics/kc_120.svg");
        put(new DeviceKey("IOT.IPCAMERA", "KC100"), "svg/onboarding/devicegraphics/kc_100.svg");
        put(new DeviceKey("IOT.IPCAMERA", "KC105"), "svg/onboarding/devicegraphics/kc_100.svg");
        put(new DeviceKey("IOT.IPCAMERA", "EC60"), "svg/onboarding/devicegraphics/kc_100.svg");
        put(new DeviceKey("IOT.IPCAMERA", "KC400"), "svg/onboarding/devicegraphics/kc_100.svg");
        put(new DeviceKey("IOT.IPCAMERA", "KC401"), "svg/onboarding/devicegraphics/kc_100.svg");
        put(new DeviceKey("IOT.IPCAMERA", "KC110"), "svg/onboarding/devicegraphics/kc_110.svg");
        put(new DeviceKey("IOT.IPCAMERA", "KC115"), "svg/onboarding/devicegraphics/kc_110.svg");
        put(new DeviceKey("IOT.IPCAMERA", "KD110"), "svg/onboarding/devicegraphics/kd_110.svg");
        put(new DeviceKey("IOT.IPCAMERA", "EC70"), "svg/onboarding/devicegraphics/kc_110.svg");
        put(new DeviceKey("IOT.IPCAMERA", "EC71"), "svg/onboarding/devicegraphics/kc_110.svg");
        put(new DeviceKey("IOT.IPCAMERA", "KC410S"), "svg/onboarding/devicegraphics/kc_110.svg");
        put(new DeviceKey("IOT.IPCAMERA", "KC411S"), "svg/onboarding/devicegraphics/kc_110.svg");
        put(new DeviceKey("IOT.IPCAMERA", "KC200"), "svg/onboarding/devicegraphics/kc_200.svg");
        put(new DeviceKey("IOT.IPCAMERA", "KC420WS"), "svg/onboarding/devicegraphics/kc_420ws.svg");

        // Hub
        put(new DeviceKey("IOT.HUB", null), "svg/onboarding/devicegraphics/kh300_device_artwork.svg");
        put(new DeviceKey("IOT.HUB", "KH310"), "svg/onboarding/devicegraphics/kh_310.svg");
    }};

    /**
     * Map between {@link DeviceKey} and associated background image artwork path.
     */
    private static final Map<DeviceKey, String> backgroundArtworkPaths = new HashMap<DeviceKey, String>() {{
        // Plug
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", null), "svg/onboarding/background/smart_plug_background_artwork.svg");
        // This table has the same plug, bulb, camera and hub keys as deviceArtworkPaths, and every
        // value is a non-null path, so getBackgroundArtworkPath returns a path from
        // getFileNameFromAssets for any key that is found here.
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "HS103"), "svg/onboarding/background/smart_plug_mini_background_artwork.svg");
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "HS105"), "svg/onboarding/background/smart_plug_mini_background_artwork.svg");
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "KP100"), "svg/onboarding/background/smart_plug_mini_background_artwork.svg");
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "HS107"), "svg/onboarding/background/hs107_background_artwork.svg");
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "HS200"), "svg/onboarding/background/hs220_background_artwork.svg");
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "KS200M"), "svg/onboarding/background/hs220_background_artwork.svg");
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "HS210"), "svg/onboarding/background/hs220_background_artwork.svg");
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "HS220"), "svg/onboarding/background/hs220_background_artwork.svg");
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "KS230"), "svg/onboarding/background/hs220_background_artwork.svg");
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "KS220M"), "svg/onboarding/background/hs220_background_artwork.svg");
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "ES20M"), "svg/onboarding/background/hs220_background_artwork.svg");
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "HS300"), "svg/onboarding/background/hs_300_background_artwork.svg");
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "KP115"), "svg/onboarding/background/smart_plug_mini_background_artwork.svg");
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "EP10"), "svg/onboarding/background/smart_plug_mini_background_artwork.svg");
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "KP125"), "svg/onboarding/background/smart_plug_mini_background_artwork.svg");
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "EP25"), "svg/onboarding/background/smart_plug_mini_background_artwork.svg");
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "KP200"), "svg/onboarding/background/kp_200_background_artwork.svg");
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "KP303"), "svg/onboarding/background/hs_300_background_artwork.svg");
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "KP400"), "svg/onboarding/background/kp_400_background_artwork.svg");
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "EP40A"), "svg/onboarding/background/kp_400_background_artwork.svg");
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "EP40"), "svg/onboarding/background/kp_400_background_artwork.svg");
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "KP401"), "svg/onboarding/background/kp_400_background_artwork.svg");
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "KP405"), "svg/onboarding/background/kp_400_background_artwork.svg");
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "ES10"), "svg/onboarding/background/hs220_background_artwork.svg");
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "KS200"), "svg/onboarding/background/hs220_background_artwork.svg");
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "KS220"), "svg/onboarding/background/hs220_background_artwork.svg");


        // Bulb
        put(new DeviceKey("IOT.SMARTBULB", null), "svg/onboarding/background/kl_100_background_artwork.svg");
        put(new DeviceKey("IOT.SMARTBULB", "KL430"), "svg/onboarding/background/kl_430_light_strip_background_artwork.svg");
        put(new DeviceKey("IOT.SMARTBULB", "KL400L5"), "svg/onboarding/background/kl_430_light_strip_background_artwork.svg");
        put(new DeviceKey("IOT.SMARTBULB", "KL400L10"), "svg/onboarding/background/kl_430_light_strip_background_artwork.svg");
        put(new DeviceKey("IOT.SMARTBULB", "KL420L5"), "svg/onboarding/background/kl_430_light_strip_background_artwork.svg");
        put(new DeviceKey("IOT.SMARTBULB", "LB200"), "svg/onboarding/background/kl_200_background_artwork.svg");
        put(new DeviceKey("IOT.SMARTBULB", "LB230"), "svg/onboarding/background/kl_200_background_artwork.svg");

        // Camera
        put(new DeviceKey("IOT.IPCAMERA", null), "svg/onboarding/background/kc_background_artwork.svg");
        put(new DeviceKey("IOT.IPCAMERA", "KC100"), "svg/onboarding/background/kc_100_spot_camera_background_artwork.svg");
        put(new DeviceKey("IOT.IPCAMERA", "KC105"), "svg/onboarding/background/kc_100_spot_camera_background_artwork.svg");
        put(new DeviceKey("IOT.IPCAMERA", "EC60"), "svg/onboarding/background/kc_100_spot_camera_background_artwork.svg");
        put(new DeviceKey("IOT.IPCAMERA", "KC400"), "svg/onboarding/background/kc_100_spot_camera_background_artwork.svg");
        put(new DeviceKey("IOT.IPCAMERA", "KC401"), "svg/onboarding/background/kc_100_spot_camera_background_artwork.svg");
        put(new DeviceKey("IOT.IPCAMERA", "KC110"), "svg/onboarding/background/kc_100_spot_camera_background_artwork.svg");
        put(new DeviceKey("IOT.IPCAMERA", "KC115"), "svg/onboarding/background/kc_100_spot_camera_background_artwork.svg");
        put(new DeviceKey("IOT.IPCAMERA", "KD110"), "svg/onboarding/background/kd_110_doorbell_background_artwork.svg");
        put(new DeviceKey("IOT.IPCAMERA", "EC70"), "svg/onboarding/background/kc_100_spot_camera_background_artwork.svg");
        put(new DeviceKey("IOT.IPCAMERA", "EC71"), "svg/onboarding/background/kc_100_spot_camera_background_artwork.svg");
        put(new DeviceKey("IOT.IPCAMERA", "KC410S"), "svg/onboarding/background/kc_100_spot_camera_background_artwork.svg");
        put(new DeviceKey("IOT.IPCAMERA", "KC411S"), "svg/onboarding/background/kc_100_spot_camera_background_artwork.svg");
        put(new DeviceKey("IOT.IPCAMERA", "KC200"), "svg/onboarding/background/kc_background_artwork.svg");
        put(new DeviceKey("IOT.IPCAMERA", "KC420WS"), "svg/onboarding/background/kc420ws_background_artwork.svg");

        // Hub
        put(new DeviceKey("IOT.HUB", null), "svg/onboarding/background/kh300_background.svg");
        put(new DeviceKey("IOT.HUB", "KH310"), "svg/onboarding/background/kh300_background.svg");
    }};

    /**
     * Map between {@link DeviceKey} and associated firmware ready image resource.
     */
    private static final Map<DeviceKey, Integer> firmwareReadyImages = new HashMap<DeviceKey, Integer>() {{
        // Only type-level keys with a null model appear in the four status image tables, so
        // getStatusImageResource finds an image only when the device's normalized model is null,
        // that is, when the model is empty or not in knownModels.
        put(new DeviceKey("IOT.BRIVALOR.SMARTPLUG", null), DrawableIds.graphic_firmware_ready_smart_extender);
        put(new DeviceKey("IOT.ROUTER", null), DrawableIds.graphic_firmware_ready_router);
    }};

    /**
     * Map between {@link DeviceKey} and associated firmware updating image resource.
     */
    private static final Map<DeviceKey, Integer> firmwareUpdatingImages = new HashMap<DeviceKey, Integer>() {{
        // Read by getStatusImageResource for the UPDATING status, with the same two type-level
        // keys as the other status tables.
        put(new DeviceKey("IOT.BRIVALOR.SMARTPLUG", null), DrawableIds.graphic_firmware_updating_smart_extender);
        put(new DeviceKey("IOT.ROUTER", null), DrawableIds.graphic_firmware_updating_router);
    }};

    /**
     * Map between {@link DeviceKey} and associated firmware failed image resource.
     */
    private static final Map<DeviceKey, Integer> firmwareFailedImages = new HashMap<DeviceKey, Integer>() {{
        // Read by getStatusImageResource for the FAILED status.
        put(new DeviceKey("IOT.BRIVALOR.SMARTPLUG", null), DrawableIds.graphic_firmware_failed_smart_extender);
        put(new DeviceKey("IOT.ROUTER", null), DrawableIds.graphic_firmware_failed_router);
    }};

    /**
     * Map between {@link DeviceKey} and associated firmware succeed image resource.
     */
    private static final Map<DeviceKey, Integer> firmwareSucceedImages = new HashMap<DeviceKey, Integer>() {{
        // Read by getStatusImageResource for the SUCCEED status.
        put(new DeviceKey("IOT.BRIVALOR.SMARTPLUG", null), DrawableIds.graphic_firmware_succeed_smart_extender);
        put(new DeviceKey("IOT.ROUTER", null), DrawableIds.graphic_firmware_succeed_router);
    }};

    /**
     * Set of {@link DeviceKey} device types which we support firmware update after they
     * are onboarded.
     */
    private static final Set<DeviceKey> firmwareUpdateDeviceTypes = new HashSet<DeviceKey>() {{
        // isFirmwareUpdateSupported checks this set with a type-only key, so any model of these
        // four types counts as supported, while the two types that have status images are not in
        // this set.
        add(new DeviceKey("IOT.SMARTPLUGSWITCH", null));
        add(new DeviceKey("IOT.SMARTBULB", null));
        add(new DeviceKey("IOT.IPCAMERA", null));
        add(new DeviceKey("IOT.HUB", null));
    }};

    /**
     * Set of known device models used as the model part of a {@link DeviceKey}.
     */
    private static final Set<String> knownModels = new HashSet<String>() {{
        // normalizeKnownModel keeps a model only if its text before the first dot is in this set.
        // A model missing here falls back to its type's null-model entry in every table, even if a
        // model-specific key was added to a map, so a new key needs its model added here too.
        add("HS103");
        add("HS105");
        add("KP100");
        add("HS107");
        add("HS200");
        add("KS200M");
        add("HS210");
        add("HS220");
        add("KS230");
        add("KS220M");
        add("ES20M");
        add("HS300");
        add("KP115");
        add("EP10");
        add("KP125");
        add("EP25");
        add("KP200");
        add("KP303");
        add("KP400");
        add("EP40A");
        add("EP40");
        add("KP401");
        add("KP405");
        add("ES10");
        add("KS200");
        add("KS220");
        add("LB200");
        add("LB230");
        add("KL430");
        add("KL400L5");
        add("KL400L10");
        add("KL420L5");
        add("KC100");
        add("KC105");
        add("EC60");
        add("KC400");
        add("KC401");
        add("KC110");
        add("KC115");
        add("KD110");
        add("EC70");
        add("EC71");
        add("KC410S");
        add("KC411S");
        add("KC200");
        add("KC420WS");
        add("KH310");
    }};

    /**
     * Set of {@link DeviceKey} device types which we support post-setup screen after they
     * are onboarded.
     */
    private static final Set<DeviceKey> postSetupDeviceTypes = new HashSet<DeviceKey>() {{
        // This set holds the same four type-level keys as firmwareUpdateDeviceTypes;
        // isPostSetupSupported checks it with a type-only key.
        add(new DeviceKey("IOT.SMARTPLUGSWITCH", null));
        add(new DeviceKey("IOT.SMARTBULB", null));
        add(new DeviceKey("IOT.IPCAMERA", null));
        add(new DeviceKey("IOT.HUB", null));
    }};

    /**
     * Map between {@link DeviceKey} and associated device type resource.
     */
    private static final Map<DeviceKey, Integer> deviceTypeIcons = new HashMap<DeviceKey, Integer>() {{
        // Plug
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", null), StringIds.smart_plug);
        // Despite the field name, the values are StringIds entries, and getDeviceIconResource
        // returns them as they are. Unlike the artwork maps, this table also has type-level
        // entries for the extender and router types.
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "HS103"), StringIds.smart_plug_mini);
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "HS105"), StringIds.smart_plug_mini);
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "KP100"), StringIds.smart_plug_mini);
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "HS107"), StringIds.smart_plug);
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "HS200"), StringIds.smart_switch);
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "KS200M"), StringIds.smart_switch);
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "HS210"), StringIds.three_way_switch);
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "HS220"), StringIds.smart_dimmer);
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "KS220M"), StringIds.smart_dimmer);
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "ES20M"), StringIds.smart_dimmer);
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "KS230"), StringIds.smart_dimmer);
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "HS300"), StringIds.smart_power_strip);
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "KP115"), StringIds.smart_plug);
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "EP10"), StringIds.smart_plug);
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "KP125"), StringIds.smart_plug);
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "EP25"), StringIds.smart_plug);
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "KP200"), StringIds.smart_outlet);
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "KP303"), StringIds.smart_power_strip);
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "KP400"), StringIds.smart_plug);
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "EP40"), StringIds.smart_plug);
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "KP401"), StringIds.smart_plug);
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "EP40A"), StringIds.smart_plug);
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "KP405"), StringIds.smart_plug);
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "ES10"), StringIds.smart_switch);
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "KS200"), StringIds.smart_switch);
        put(new DeviceKey("IOT.SMARTPLUGSWITCH", "KS220"), StringIds.smart_dimmer);

        // Bulb
        put(new DeviceKey("IOT.SMARTBULB", null), StringIds.smart_bulb);
        put(new DeviceKey("IOT.SMARTBULB", "KL430"), StringIds.light_strip);
        put(new DeviceKey("IOT.SMARTBULB", "KL400L5"), StringIds.light_strip);
        put(new DeviceKey("IOT.SMARTBULB", "KL400L10"), StringIds.light_strip);
        put(new DeviceKey("IOT.SMARTBULB", "KL420L5"), StringIds.light_strip);
        put(new DeviceKey("IOT.SMARTBULB", "LB200"), StringIds.smart_bulb);
        put(new DeviceKey("IOT.SMARTBULB", "LB230"), StringIds.smart_bulb);

        // Extender/Router
        put(new DeviceKey("IOT.BRIVALOR.SMARTPLUG", null), StringIds.wifi_extender);
        put(new DeviceKey("IOT.ROUTER", null), StringIds.smart_router);

        // Camera
        put(new DeviceKey("IOT.IPCAMERA", null), StringIds.ip_camera);
        put(new DeviceKey("IOT.IPCAMERA", "KC100"), StringIds.kasa_camera_smart_spot);
        put(new DeviceKey("IOT.IPCAMERA", "KC105"), StringIds.kasa_camera_smart_spot);
        put(new DeviceKey("IOT.IPCAMERA", "EC60"), StringIds.kasa_camera_smart_spot);
        put(new DeviceKey("IOT.IPCAMERA", "KC400"), StringIds.kasa_camera_smart_spot);
        put(new DeviceKey("IOT.IPCAMERA", "KC401"), StringIds.kasa_camera_smart_spot);
        put(new DeviceKey("IOT.IPCAMERA", "KC110"), StringIds.kasa_spot_pan_tilt_camera_short_name);
        put(new DeviceKey("IOT.IPCAMERA", "KC115"), StringIds.kasa_spot_pan_tilt_camera_short_name);
        put(new DeviceKey("IOT.IPCAMERA", "KD110"), StringIds.kasa_smart_doorbell);
        put(new DeviceKey("IOT.IPCAMERA", "EC70"), StringIds.kasa_spot_pan_tilt_camera_short_name);
        put(new DeviceKey("IOT.IPCAMERA", "EC71"), StringIds.kasa_spot_pan_tilt_camera_short_name);
        put(new DeviceKey("IOT.IPCAMERA", "KC410S"), StringIds.kasa_spot_pan_tilt_camera_short_name);
        put(new DeviceKey("IOT.IPCAMERA", "KC411S"), StringIds.kasa_spot_pan_tilt_camera_short_name);
        put(new DeviceKey("IOT.IPCAMERA", "KC200"), StringIds.kasa_camera_outdoor);
        put(new DeviceKey("IOT.IPCAMERA", "KC420WS"), StringIds.kasa_camera_outdoor);

        // Hub
        put(new DeviceKey("IOT.HUB", null), StringIds.kasa_hub);
        put(new DeviceKey("IOT.HUB", "KH310"), StringIds.kasa_hub);
    }};

    /**
     * Used only by the two instance artwork methods, which call it just when a non-null path was
     * found.
     */
    private KasaUserFormFactors userFormFactors;

    /**
     * The argument is stored as given; a null here fails only later, when an artwork method finds
     * a non-null path and calls getFileNameFromAssets on it.
     */
    public PostSetupFirmwareUpdateHelper(KasaUserFormFactors userFormFactors) {
        this.userFormFactors = userFormFactors;
    }

    /**
     * Gets whether the post setup is supported for the input device.
     *
     * @param device The device
     * @return {@code true} if the input device is supported, {@code false} otherwise.
     */
    static boolean isPostSetupSupported(DeviceContext device) {

        // The check is needed because buildDeviceTypeKey reads the device without a null check of
        // its own.
        if (device == null) {
            return false;
        }
        // Only the type is used, so a device of a listed type passes whatever model it reports,
        // even an empty one.
        DeviceKey deviceKey = buildDeviceTypeKey(device);
        return postSetupDeviceTypes.contains(deviceKey);
    }

    /**
     * Gets whether the Firmware update is supported for the input device.
     *
     * @param device The device
     * @return {@code true} if the input device is supported, {@code false} otherwise.
     */
    public static boolean isFirmwareUpdateSupported(DeviceContext device) {
        // Same null guard as isPostSetupSupported, needed for the same reason.
        if (device == null) {
            return false;
        }
        DeviceKey deviceKey = buildDeviceTypeKey(device);
        return firmwareUpdateDeviceTypes.contains(deviceKey);
    }

    /**
     * Normalize the input model. If model exists in the list of {@link #knownModels} then model returned,
     * else returns {@code null}.
     *
     * @param model The input model
     */
    private static String normalizeKnownModel(String model) {
        // Empty or null input gives a null model, which sends lookups to the type's default entry.
        if (TextUtils.isEmpty(model)) {
            return null;
        }
        // The dot suffix is removed before the set check, so a model such as "ABC.v1.us" is
        // checked, and returned, as "ABC".
        String baseModel = stripModelSuffix(model);
        // The match is exact and case-sensitive, so a lower-case form of a listed model is not
        // found and gives null.
        if (knownModels.contains(baseModel)) {
            return baseModel;
        }
        return null;
    }

    /**
     * Build the {@link DeviceKey} from the input device
     *
     * @param device The input device
     */
    private static DeviceKey buildDeviceKey(DeviceContext device) {
        // A null device is treated as the plug type's default key, so getDeviceIconResource
        // returns the plain plug string for it and getStatusImageResource returns -1.
        if (device == null) {
            return new DeviceKey("IOT.SMARTPLUGSWITCH", null);
        }
        // The type is copied without normalization, so it must equal a table key exactly; a null
        // type gives a key with a null type.
        String deviceType = device.getDeviceType();
        String model;

        // getModel wins whenever it is not empty, even if its value is unknown; getDeviceModel is
        // read only when getModel is empty, so an unknown getModel value gives a null model
        // without trying the other field.
        if (!TextUtils.isEmpty(device.getModel())) {
            model = normalizeKnownModel(device.getModel());
        } else {
            model = normalizeKnownModel(device.getDeviceModel());
        }
        // Unlike buildDeviceTypeKey, this key carries the normalized model, so the artwork, icon
        // and status image lookups can pick a model-specific entry before falling back to the
        // type's default.
        return new DeviceKey(deviceType, model);
    }

    /**
     * Build the {@link DeviceKey} using the input device, but only consider selecting on
     * the device type.
     * @param device The input device
     */
    private static DeviceKey buildDeviceTypeKey(DeviceContext device) {
        // No null check here: a null device throws a NullPointerException, so both callers test
        // for null first.
        String deviceType = device.getDeviceType();
        return new DeviceKey(deviceType, null);
    }

    /**
     * Gets the full path to the Lottie animation file used for the succeeded firmware update graphic.
     */
    public static String getSucceedAnimationPath() {
        // Same path that getStatusAnimationPath returns for SUCCEED.
        return "lottie/postfirmwareupdate/update_succeed.json";
    }

    /**
     * Gets the full path representing the lottie animation graphic file for the input status
     *
     * @param status The current firmware status
     */
    public static String getStatusAnimationPath(UpdateStatus status) {
        // Switching on a null enum throws a NullPointerException, so callers must pass a non-null
        // status.
        switch (status) {
            case UPDATING:
            // NOT_STARTED shares the updating animation, so the screen looks the same before and
            // during an update.
            case NOT_STARTED:
                return "lottie/postfirmwareupdate/updating.json";
            case SUCCEED:
                return "lottie/postfirmwareupdate/update_succeed.json";
            case FAILED:
                return "lottie/postfirmwareupdate/update_failed.json";
            // CHECK_NEW_FIRMWARE also uses the updating animation, though it has no case in
            // getStatusImageResource and gets -1 there.
            case CHECK_NEW_FIRMWARE:
                return "lottie/postfirmwareupdate/updating.json";
            // Any other status gives an empty string rather than null, so callers that test for a
            // path should check for empty.
            default:
                return "";
        }
    }

    /**
     * Gets the image resource id for the input device and status, or {@code -1} if there is none.
     *
     * @param device The device
     * @param status The current firmware status
     */
    public static int getStatusImageResource(DeviceContext device, UpdateStatus status) {

        // A null device gives the plug default key, which has no entry in any status table, so the
        // method returns -1 for it.
        DeviceKey deviceKey = buildDeviceKey(device);
        // A null status throws a NullPointerException here, before any table is read.
        switch (status) {
            case UPDATING:
                // containsKey comes before get, so the Integer is unboxed only for a key that is
                // present; every stored value is a DrawableIds constant, not null.
                if (firmwareUpdatingImages.containsKey(deviceKey)) {
                    return firmwareUpdatingImages.get(deviceKey);
                }
                break;
            case SUCCEED:
                if (firmwareSucceedImages.containsKey(deviceKey)) {
                    return firmwareSucceedImages.get(deviceKey);
                }
                break;
            case FAILED:
                if (firmwareFailedImages.containsKey(deviceKey)) {
                    return firmwareFailedImages.get(deviceKey);
                }
                break;
            case NOT_STARTED:
                if (firmwareReadyImages.containsKey(deviceKey)) {
                    return firmwareReadyImages.get(deviceKey);
                }
                break;
            // CHECK_NEW_FIRMWARE, and any status not listed above, falls through to -1.
            default:
                break;
        }
        // -1 means no image; for example, a plug in the UPDATING status misses
        // firmwareUpdatingImages and reaches this line.
        return -1;
    }

    /**
     * Gets a resource id for the input device type.
     *
     * @param device The input device
     * @return A resource id for the input device, or {@code -1} if
     *         the device doesn't have one.
     */
    public static int getDeviceIconResource(DeviceContext device) {

        // The key includes the normalized model, so a listed model gets its own string and an
        // unknown model of a known type gets the type's string; a type missing from the table
        // gives -1.
        DeviceKey deviceKey = buildDeviceKey(device);
        // containsKey guards the unboxing of the stored Integer, as in getStatusImageResource.
        if (deviceTypeIcons.containsKey(deviceKey)) {
            return deviceTypeIcons.get(deviceKey);
        }
        return -1;
    }

    /**
     * Strip off the model suffix version if it exists
     * example hs100 : returns hs100
     * example hs100.v1.us : returns hs100
     */
    private static String stripModelSuffix(String model) {

        // Only the part before the first dot is kept, so "ABC.v1.us" gives "ABC" and a model with
        // no dot is returned unchanged. A model that starts with a dot gives an empty string,
        // which is not in knownModels and so normalizes to null.
        return model.contains(".") ? model.split("[.]")[0] : model;
    }

    /**
     * Gets the path representing the SVG graphic file for the input device background.
     *
     * @param device The device
     */
    public String getBackgroundArtworkPath(DeviceContext device) {

        // A null device returns an empty string here, before buildDeviceKey's plug default could
        // apply, so it gets no artwork.
        if (device == null) {
            return "";
        }

        // An unknown model of a known type falls back to the type's default background; a type
        // missing from the table gives an empty string.
        DeviceKey deviceKey = buildDeviceKey(device);
        if (backgroundArtworkPaths.containsKey(deviceKey)) {
            String artworkPath = backgroundArtworkPaths.get(deviceKey);
            // The stored path goes through the form-factor object, and its result is returned as
            // is; a null stored path would be returned as null without that call.
            return artworkPath != null ? userFormFactors.getFileNameFromAssets(artworkPath) : artworkPath;
        }
        return "";
    }

    /**
     * Gets the path representing the SVG graphic file for the input device artwork.
     *
     * @param device The device
     */
    public String getDeviceArtworkPath(DeviceContext device) {

        // As with backgrounds, a null device gets an empty string, not the plug default artwork.
        if (device == null) {
            return "";
        }
        // The key is built before the special case below, although that case does not use it.
        DeviceKey deviceKey = buildDeviceKey(device);

        // This check uses the raw getModel value, not the normalized key, so a suffixed form of
        // that model does not match. A match returns a fixed path without passing it through
        // getFileNameFromAssets. Because the check runs before the map, hardware version one of
        // that model still falls through to its map entry.
        if ("KS230".equals(device.getModel()) && !DeviceUtils.isHardwareVersionOne(device)) {
            return "svg/onboarding/devicegraphics/ks_230_2.0.svg";
        }
        // containsKey decides between the map value and the empty string, so a key mapped to null,
        // such as the listed bulb models, returns null, not an empty string.
        if (deviceArtworkPaths.containsKey(deviceKey)) {
            String artworkPath = deviceArtworkPaths.get(deviceKey);
            // Non-null paths are resolved through the form-factor object, as in
            // getBackgroundArtworkPath.
            return artworkPath != null ? userFormFactors.getFileNameFromAssets(artworkPath) : artworkPath;
        }
        // A type missing from deviceArtworkPaths ends here with an empty string.
        return "";
    }
}
