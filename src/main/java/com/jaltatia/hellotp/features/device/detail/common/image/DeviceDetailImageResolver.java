/*
 * Builds the two-state icon shown on a device detail screen as a StateListDrawable: the activated
 * state shows the on image and every other state shows the off image. getIcon first asks the
 * portrait repository for the device's portrait. A custom-only portrait becomes a bitmap pair,
 * with the image in colour for on and in grayscale for off. Any other portrait name is looked up
 * in the background mapping loaded from a JSON asset to get its on and off icon keys. When that
 * yields nothing, a fallback keyed by device type and supported model picks icon keys from static
 * tables, defaulting to the generic plug keys. Icon keys become SVG asset paths, adjusted by the
 * user form factors, and are rendered to PictureDrawables.
 */
package com.jaltatia.hellotp.features.device.detail.common.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.PictureDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.jaltatia.common.BitmapUtils;
import com.jaltatia.hellotp.features.device.DeviceKey;
import com.jaltatia.hellotp.features.device.IconProvider;
import com.jaltatia.hellotp.features.device.deviceportrait.DevicePortrait;
import com.jaltatia.hellotp.features.device.deviceportrait.DevicePortraitRepository;
import com.jaltatia.hellotp.features.device.deviceportrait.PortraitBitmapBuilder;
import com.jaltatia.hellotp.features.device.region.KasaUserFormFactors;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.ui.dimmerslidingbar.DimmerSlidingBar;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.common.json.JsonUtils;
import com.midetec.iot.devices.DeviceContext;

import app.core.AppController;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Implements IconProvider: construct it with a portrait repository, then call getIcon for each
 * device. The constructor loads the shared mapping and initialises the form factors, so both are
 * ready before the first getIcon call.
 */
public class DeviceDetailImageResolver implements IconProvider {

    /**
     * Tag for the warnings logged when an SVG asset cannot be parsed or read.
     */
    private static final String logTag = DeviceDetailImageResolver.class.getSimpleName();

    /**
     * Application context taken from the constructor argument, so the resolver holds no other
     * context. It is used for assets, resources and portrait file paths.
     */
    private final Context appContext;
    /**
     * Fetched from the app's dependency container. It turns each SVG asset path into the file name
     * actually opened, through resolveSvgPath.
     */
    private final KasaUserFormFactors formFactors;
    /**
     * Source of per-device portraits. It is also handed to PortraitBitmapBuilder to locate custom
     * portrait image files.
     */
    private DevicePortraitRepository portraitRepository;

    /**
     * Maps a portrait name to its on and off icon keys, read from the mapping JSON. It is static,
     * so every instance shares it, and it is filled only while empty; a failed read leaves it
     * empty and the next constructor tries again. Its keys are matched both against portrait names
     * and against the base icon keys from iconKeyByDeviceTypeKey.
     */
    private static final Map<String, DevicePortraitBackgroundItem> backgroundItems = new LinkedHashMap<>();
    /**
     * Maps an icon key to an SVG asset path under svg/devicedetail. Most device kinds have an _on
     * and _off pair, while a few keys such as icon_ks200_background have a single path. A key
     * missing here resolves to a null path in resolveSvgPath.
     */
    private static final Map<String, String> svgPathsByIconKey = new HashMap<String, String>() {
        {
            put("icon_sp_background_on", "svg/devicedetail/icon_sp_background_on.svg");
            put("icon_sp_background_off", "svg/devicedetail/icon_sp_background_off.svg");

            put("icon_hs300_background_on", "svg/devicedetail/icon_hs300_background_on.svg");
            put("icon_hs300_background_off", "svg/devicedetail/icon_hs300_background_off.svg");

            put("icon_kp303_background_on", "svg/devicedetail/icon_kp303_background_on.svg");
            put("icon_kp303_background_off", "svg/devicedetail/icon_kp303_background_off.svg");

            put("icon_hs107_background_on", "svg/devicedetail/icon_hs107_background_on.svg");
            put("icon_hs107_background_off", "svg/devicedetail/icon_hs107_background_off.svg");

            put("icon_hs105_background_on", "svg/devicedetail/icon_hs105_background_on.svg");
            put("icon_hs105_background_off", "svg/devicedetail/icon_hs105_background_off.svg");

            put("icon_sw_background_on", "svg/devicedetail/icon_sw_background_on.svg");
            put("icon_sw_background_off", "svg/devicedetail/icon_sw_background_off.svg");

            put("icon_bulb_background_on", "svg/devicedetail/icon_bulb_background_on.svg");
            put("icon_bulb_background_off", "svg/devicedetail/icon_bulb_background_off.svg");

            put("icon_cfl_background_on", "svg/devicedetail/icon_cfl_background_on.svg");
            put("icon_cfl_background_off", "svg/devicedetail/icon_cfl_background_off.svg");

            put("icon_fllamp_background_on", "svg/devicedetail/icon_fllamp_background_on.svg");
            put("icon_fllamp_background_off", "svg/devicedetail/icon_fllamp_background_off.svg");

            put("icon_desklamp_background_on", "svg/devicedetail/icon_desklamp_background_on.svg");
            put("icon_desklamp_background_off", "svg/devicedetail/icon_desklamp_background_off.svg");

            put("icon_lamp_background_on", "svg/devicedetail/icon_lamp_background_on.svg");
            put("icon_lamp_background_off", "svg/devicedetail/icon_lamp_background_off.svg");

            put("icon_heater_background_on", "svg/devicedetail/icon_heater_background_on.svg");
            put("icon_heater_background_off", "svg/devicedetail/icon_heater_background_off.svg");

            put("icon_radiator_background_on", "svg/devicedetail/icon_radiator_background_on.svg");
            put("icon_radiator_background_off", "svg/devicedetail/icon_radiator_background_off.svg");

            put("icon_humidifier_background_on", "svg/devicedetail/icon_humidifier_background_on.svg");
            put("icon_humidifier_background_off", "svg/devicedetail/icon_humidifier_background_off.svg");

            put("icon_ac_background_on", "svg/devicedetail/icon_ac_background_on.svg");
            put("icon_ac_background_off", "svg/devicedetail/icon_ac_background_off.svg");

            put("icon_fan_background_on", "svg/devicedetail/icon_fan_background_on.svg");
            put("icon_fan_background_off", "svg/devicedetail/icon_fan_background_off.svg");

            put("icon_boxfan_background_on", "svg/devicedetail/icon_boxfan_background_on.svg");
            put("icon_boxfan_background_off", "svg/devicedetail/icon_boxfan_background_off.svg");

            put("icon_powercord_background_on", "svg/devicedetail/icon_powercord_background_on.svg");
            put("icon_powercord_background_off", "svg/devicedetail/icon_powercord_background_off.svg");

            put("icon_kettle_background_on", "svg/devicedetail/icon_kettle_background_on.svg");
            put("icon_kettle_background_off", "svg/devicedetail/icon_kettle_background_off.svg");

            put("icon_cooker_background_on", "svg/devicedetail/icon_cooker_background_on.svg");
            put("icon_cooker_background_off", "svg/devicedetail/icon_cooker_background_off.svg");

            put("icon_fishtank_background_on", "svg/devicedetail/icon_fishtank_background_on.svg");
            put("icon_fishtank_background_off", "svg/devicedetail/icon_fishtank_background_off.svg");

            put("icon_radio_background_on", "svg/devicedetail/icon_radio_background_on.svg");
            put("icon_radio_background_off", "svg/devicedetail/icon_radio_background_off.svg");

            put("icon_curlingiron_background_on", "svg/devicedetail/icon_curlingiron_background_on.svg");
            put("icon_curlingiron_background_off", "svg/devicedetail/icon_curlingiron_background_off.svg");

            put("icon_xmastree_background_on", "svg/devicedetail/icon_xmastree_background_on.svg");
            put("icon_xmastree_background_off", "svg/devicedetail/icon_xmastree_background_off.svg");

            put("icon_xmaslites_background_on", "svg/devicedetail/icon_xmaslites_background_on.svg");
            put("icon_xmaslites_background_off", "svg/devicedetail/icon_xmaslites_background_off.svg");

            put("icon_xmasgnome_background_on", "svg/devicedetail/icon_xmasgnome_background_on.svg");
            put("icon_xmasgnome_background_off", "svg/devicedetail/icon_xmasgnome_background_off.svg");

            put("icon_kp200_background_on", "svg/devicedetail/icon_kp200_background_on.svg");
            put("icon_kp200_background_off", "svg/devicedetail/icon_kp200_background_off.svg");

            put("icon_kp400_background_on", "svg/devicedetail/icon_ep40m_background_on.svg");
            put("icon_kp400_background_off", "svg/devicedetail/icon_ep40m_background_off.svg");

            put("icon_kp401_background_on", "svg/devicedetail/icon_kp401_background_on.svg");
            put("icon_kp401_background_off", "svg/devicedetail/icon_kp401_background_off.svg");

            //Camera hub
            put("icon_camera_hub_background_on", "svg/devicedetail/icon_camera_hub_background_on.svg");
            put("icon_camera_hub_background_off", "svg/devicedetail/icon_camera_hub_background_on.svg");

            //Camera hub lite
            put("icon_camera_hub_lite_background_on", "svg/devicedetail/icon_camera_hub_lite_background_on.svg");
            put("icon_camera_hub_lite_background_off", "svg/devicedetail/icon_camera_hub_lite_background_on.svg");

            put("icon_bollard_background_on", "svg/devicedetail/icon_bollard_light_background_on.svg");
            put("icon_bollard_background_off", "svg/devicedetail/icon_bollard_light_background_off.svg");

            put("icon_pathway_light_background_on", "svg/devicedetail/icon_pathway_light_background_on.svg");
            put("icon_pathway_light_background_off", "svg/devicedetail/icon_pathway_light_background_off.svg");

            put("icon_fountain_background_on", "svg/devicedetail/icon_fountain_background_on.svg");
            put("icon_fountain_background_off", "svg/devicedetail/icon_fountain_background_off.svg");

            put("icon_snowman_background_on", "svg/devicedetail/icon_snowman_background_on.svg");
            put("icon_snowman_background_off", "svg/devicedetail/icon_snowman_background_off.svg");

            put("icon_lb_background_on", "svg/devicedetail/icon_lb_background_on.svg");
            put("icon_lb_background_off", "svg/devicedetail/icon_lb_background_off.svg");

            put("icon_zdevice_lb_background_on", "svg/devicedetail/icon_zdevice_lb_background_on.svg");
            put("icon_zdevice_lb_background_off", "svg/devicedetail/icon_zdevice_lb_background_off.svg");

            put("icon_lamp_modern_background_on", "svg/devicedetail/icon_lamp_modern_background_on.svg");
            put("icon_lamp_modern_background_off", "svg/devicedetail/icon_lamp_modern_background_off.svg");

            put("icon_lamp_traditional_background_on", "svg/devicedetail/icon_lamp_traditional_background_on.svg");
            put("icon_lamp_traditional_background_off", "svg/devicedetail/icon_lamp_traditional_background_off.svg");

            put("icon_desk_lamp_modern_background_on", "svg/devicedetail/icon_desk_lamp_modern_background_on.svg");
            put("icon_desk_lamp_modern_background_off", "svg/devicedetail/icon_desk_lamp_modern_background_off.svg");

            put("icon_floor_lamp_modern_1_background_on", "svg/devicedetail/icon_floor_lamp_modern_1_background_on.svg");
            put("icon_floor_lamp_modern_1_background_off", "svg/devicedetail/icon_floor_lamp_modern_1_background_off.svg");

            put("icon_floor_lamp_modern_2_background_on", "svg/devicedetail/icon_floor_lamp_modern_2_background_on.svg");
            put("icon_floor_lamp_modern_2_background_off", "svg/devicedetail/icon_floor_lamp_modern_2_background_off.svg");

            put("icon_pendant_light_background_on", "svg/devicedetail/icon_pendant_light_background_on.svg");
            put("icon_pendant_light_background_off", "svg/devicedetail/icon_pendant_light_background_off.svg");

            put("icon_track_light_background_on", "svg/devicedetail/icon_track_light_background_on.svg");
            put("icon_track_light_background_off", "svg/devicedetail/icon_track_light_background_off.svg");

            put("icon_pendant_light_triplet_background_on", "svg/devicedetail/icon_pendant_light_triplet_background_on.svg");
            put("icon_pendant_light_triplet_background_off", "svg/devicedetail/icon_pendant_light_triplet_background_off.svg");

            put("icon_fixture_background_on", "svg/devicedetail/icon_fixture_background_on.svg");
            put("icon_fixture_background_off", "svg/devicedetail/icon_fixture_background_off.svg");

            put("icon_lb200_series_background_on", "svg/devicedetail/icon_lb200_series_background_on.svg");
            put("icon_lb200_series_background_off", "svg/devicedetail/icon_lb200_series_background_off.svg");

            put("icon_flourescent_ballast_background_on", "svg/devicedetail/icon_flourescent_ballast_background_on.svg");
            put("icon_flourescent_ballast_background_off", "svg/devicedetail/icon_flourescent_ballast_background_off.svg");

            put("icon_ceiling_fan_background_on", "svg/devicedetail/icon_ceiling_fan_background_on.svg");
            put("icon_ceiling_fan_background_off", "svg/devicedetail/icon_ceiling_fan_background_off.svg");

            put("icon_ceiling_fan_modern_background_on", "svg/devicedetail/icon_ceiling_fan_modern_background_on.svg");
            put("icon_ceiling_fan_modern_background_off", "svg/devicedetail/icon_ceiling_fan_modern_background_off.svg");

            put("icon_ls_background_on", "svg/devicedetail/icon_ls_background_on.svg");
            put("icon_ls_background_off", "svg/devicedetail/icon_ls_background_off.svg");

            put("icon_sd_background_on", "svg/devicedetail/icon_sd_background_on.svg");
            put("icon_sd_background_off", "svg/devicedetail/icon_sd_background_off.svg");

            put("icon_ks200_background", "svg/devicedetail/icon_ks200_background.svg");
            put("icon_ks220m_background", "svg/devicedetail/icon_ks220m_background.svg");

            put("icon_ks200_background_on", "svg/devicedetail/icon_ks200_background_on.svg");
            put("icon_ks200_background_off", "svg/devicedetail/icon_ks200_background_off.svg");

            put("icon_ks220_background_on", "svg/devicedetail/icon_ks220_background_on.svg");
            put("icon_ks220_background_off", "svg/devicedetail/icon_ks220_background_off.svg");

            put("icon_ep40a_background", "svg/devicedetail/icon_ep40a_background.svg");
        }
    };

    /**
     * Fallback table from a device type value plus model to a base icon key. Each type has a
     * null-model row, used when the model is absent or not in supportedModels. Several models
     * share one key; for example, KP405 and KP401 both give icon_kp401. The base key is then
     * looked up in backgroundItems, not in svgPathsByIconKey.
     */
    private static final Map<DeviceKey, String> iconKeyByDeviceTypeKey = new LinkedHashMap<DeviceKey, String>() {
        {
            put(new DeviceKey(DeviceType.SMART_PLUG.getValue(), null), "icon_sp");
            put(new DeviceKey(DeviceType.SMART_PLUG.getValue(), "HS107"), "icon_hs107");
            put(new DeviceKey(DeviceType.SMART_PLUG.getValue(), "HS300"), "icon_hs300");
            put(new DeviceKey(DeviceType.SMART_PLUG.getValue(), "KP303"), "icon_kp303");
            put(new DeviceKey(DeviceType.SMART_PLUG.getValue(), "KP200"), "icon_kp200");
            put(new DeviceKey(DeviceType.SMART_PLUG.getValue(), "KP400"), "icon_kp400");
            put(new DeviceKey(DeviceType.SMART_PLUG.getValue(), "EP40A"), "icon_ep40a");
            put(new DeviceKey(DeviceType.SMART_PLUG.getValue(), "KP405"), "icon_kp401");
            put(new DeviceKey(DeviceType.SMART_PLUG.getValue(), "KP401"), "icon_kp401");
            put(new DeviceKey(DeviceType.SMART_PLUG.getValue(), "EP40"), "icon_ep40");
            put(new DeviceKey(DeviceType.SMART_BULB.getValue(), null), "icon_lb");
            put(new DeviceKey(DeviceType.SMART_BULB.getValue(), "LB200"), "icon_lb_200_series");
            put(new DeviceKey(DeviceType.SMART_BULB.getValue(), "LB230"), "icon_lb_200_series");
            put(new DeviceKey(DeviceType.SMART_BULB.getValue(), "KL430"), "icon_light_strip");
            put(new DeviceKey(DeviceType.SMART_BULB.getValue(), "KL400L5"), "icon_light_strip");
            put(new DeviceKey(DeviceType.SMART_BULB.getValue(), "KL400L10"), "icon_light_strip");
            put(new DeviceKey(DeviceType.SMART_BULB.getValue(), "KL420L5"), "icon_light_strip");
            put(new DeviceKey(DeviceType.SMART_PLUG_MINI.getValue(), null), "icon_sp_mini");
            put(new DeviceKey(DeviceType.SMART_SWITCH.getValue(), null), "icon_sw");
            put(new DeviceKey(DeviceType.SMART_SWITCH.getValue(), "KS200M"), "icon_ks200m");
            put(new DeviceKey(DeviceType.SMART_SWITCH.getValue(), "KS200"), "icon_ks200");
            put(new DeviceKey(DeviceType.HUB.getValue(), null), "icon_camera_hub");
            put(new DeviceKey(DeviceType.HUB.getValue(), "KH310"),"icon_camera_hub_lite");
            put(new DeviceKey(DeviceType.SMART_DIMMER.getValue(), null), "icon_sd");
            put(new DeviceKey(DeviceType.SMART_DIMMER.getValue(), "KS220M"), "icon_ks220m");
            put(new DeviceKey(DeviceType.SMART_DIMMER.getValue(), "ES20M"), "icon_ks220m");
            put(new DeviceKey(DeviceType.SMART_DIMMER.getValue(), "KS220"), "icon_ks220");
        }
    };

    /**
     * Models allowed into a DeviceKey. validModel turns any other model into null, so the lookup
     * uses the type's null-model row.
     */
    private static final Set<String> supportedModels = new HashSet<String>() {
        {
            add("HS107");
            add("KP200");
            add("HS300");
            add("KP303");
            add("KP400");
            add("EP40");
            add("EP40A");
            add("KP401");
            add("KP405");
            add("LB200");
            add("LB230");
            add("KL430");
            add("KL400L5");
            add("KL400L10");
            add("KL420L5");
            add("KH310");
            add("KS220M");
            add("ES20M");
            add("KS200M");
            add("KS200");
            add("KS220");
        }
    };

    /**
     * The mapping is loaded before formFactors is fetched. formFactors.init() runs here, so it
     * comes before every getFileNameFromAssets call made while building icons.
     */
    public DeviceDetailImageResolver(Context context, DevicePortraitRepository portraitRepository) {
        this.appContext = context.getApplicationContext();
        this.portraitRepository = portraitRepository;
        loadBackgroundItems(appContext.getResources());
        formFactors = AppController.getInstance().getDependencyContainer().get(KasaUserFormFactors.class);
        formFactors.init();
    }

    /**
     * Renders the on and off SVGs and adds them as the activated and non-activated states. Both
     * are parsed before either state is added, so a parse or read failure in either leaves
     * stateList with no states. The error is only logged, and the caller still returns that
     * stateList, so getIcon does not switch to the fallback.
     */
    private void addSvgStates(StateListDrawable stateList, String onIconKey, String offIconKey) {
        try {
            String onSvgPath = resolveSvgPath(onIconKey);
            String offSvgPath = resolveSvgPath(offIconKey);

            SVG onSvg = SVG.getFromAsset(appContext.getAssets(), onSvgPath);
            final PictureDrawable onPictureDrawable = new PictureDrawable(onSvg.renderToPicture());

            SVG offSvg = SVG.getFromAsset(appContext.getAssets(), offSvgPath);
            final PictureDrawable offPictureDrawable = new PictureDrawable(offSvg.renderToPicture());

            // The negated attribute matches every state set lacking activated, so these two
            // entries together cover all view states.
            stateList.addState(new int[]{android.R.attr.state_activated}, onPictureDrawable);
            stateList.addState(new int[]{-android.R.attr.state_activated}, offPictureDrawable);
        } catch (SVGParseException ex) {
            AppLog.warn(logTag, AppLog.getStackTraceString(ex));
        } catch (IOException ex) {
            AppLog.warn(logTag, AppLog.getStackTraceString(ex));
        }
    }

    private String resolveSvgPath(String iconKey) {
        // Example: icon_hs300_background_on maps to svg/devicedetail/icon_hs300_background_on.svg,
        // which is then passed through formFactors.getFileNameFromAssets. An unknown key returns
        // null without consulting formFactors.
        String assetPath = svgPathsByIconKey.containsKey(iconKey) ? svgPathsByIconKey.get(iconKey) : null;
        return assetPath != null
                ? formFactors.getFileNameFromAssets(assetPath)
                : assetPath;
    }

    /**
     * Returns the model only when it is non-empty and listed in supportedModels, otherwise null.
     * For example, HS300 stays HS300, while an unlisted model or an empty string becomes null.
     */
    private String validModel(String model) {
        if (TextUtils.isEmpty(model)) {
            return null;
        }
        return supportedModels.contains(model) ? model : null;
    }

    /**
     * Builds the on/off pair from a custom portrait image. The bitmap at the file path that
     * PortraitBitmapBuilder derives for this device is the on state, and a grayscale copy from
     * BitmapUtils.toGrayscale is the off state. It returns null, letting getIcon fall back, when
     * there is no context, the portrait has no custom value, or the bitmap cannot be loaded.
     */
    private StateListDrawable createPortraitDrawable(DevicePortrait portrait, DeviceContext deviceContext) {
        if (appContext == null) {
            return null;
        }

        Resources resources = appContext.getResources();

        // The custom portrait string is only checked for emptiness; the image file itself is found
        // through deviceContext.
        if (TextUtils.isEmpty(portrait.getCustomPortrait())) {
            return null;
        }
        Bitmap bmpOn = BitmapUtils.loadBitmap(new PortraitBitmapBuilder(portraitRepository).getPortraitFilePath(deviceContext, appContext));
        if (bmpOn == null) {
            return null;
        }
        Bitmap bmpOff = BitmapUtils.toGrayscale(bmpOn);
        StateListDrawable stateList = new StateListDrawable();
        // Passing resources lets BitmapDrawable take its target density from the display.
        BitmapDrawable drawableOn = new BitmapDrawable(resources, bmpOn);
        BitmapDrawable drawableOff = new BitmapDrawable(resources, bmpOff);
        stateList.addState(new int[]{android.R.attr.state_activated}, drawableOn);
        stateList.addState(new int[]{-android.R.attr.state_activated}, drawableOff);
        return stateList;
    }

    /**
     * Returns null, which sends getIcon to the type fallback, in three cases: the repository has
     * no portrait, a custom-only portrait cannot be loaded, or the portrait name is absent from
     * backgroundItems. Otherwise the matching mapping row supplies the on and off icon keys that
     * addSvgStates renders.
     */
    private StateListDrawable getPortraitDrawable(DeviceContext deviceContext) {
        DevicePortrait portrait = portraitRepository.getPortrait(deviceContext);
        if (portrait == null) {
            return null;
        }

        if (portrait.isCustomOnly()) {
            return createPortraitDrawable(portrait, deviceContext);
        }

        DevicePortraitBackgroundItem backgroundItem = backgroundItems.containsKey(portrait.getPortraitName())
                ? backgroundItems.get(portrait.getPortraitName())
                : null;
        if (backgroundItem == null) {
            return null;
        }

        StateListDrawable stateList = new StateListDrawable();
        addSvgStates(stateList, backgroundItem.getPortraitBackGroundOn(), backgroundItem.getPortraitBackGroundOff());
        return stateList;
    }

    /**
     * Example: SMART_PLUG with model HS300 builds the key (plug value, HS300), giving icon key
     * icon_hs300, and then the on/off keys of the backgroundItems row named icon_hs300. An
     * unsupported model is built as the null-model key, e.g. icon_sp. When no row exists for the
     * key, or no backgroundItems entry matches the icon key, the generic plug keys are used, so
     * this never returns null.
     */
    private StateListDrawable buildTypeDrawable(DeviceType type, String model) {
        StateListDrawable stateList = new StateListDrawable();
        // The model is filtered again here, so callers may pass a raw model; an empty one becomes
        // null.
        model = !TextUtils.isEmpty(model) ? validModel(model) : null;
        // type.getValue() is called unguarded, so type must not be null.
        DeviceKey key = new DeviceKey(type.getValue(), model);
        String iconKey = iconKeyByDeviceTypeKey.get(key);
        DevicePortraitBackgroundItem iconItem = backgroundItems.get(iconKey);
        String iconKeyOn = iconItem == null ? "icon_sp_background_on" : iconItem.getPortraitBackGroundOn();
        String iconKeyOff = iconItem == null ? "icon_sp_background_off" : iconItem.getPortraitBackGroundOff();

        addSvgStates(stateList, iconKeyOn, iconKeyOff);
        return stateList;
    }

    /**
     * Takes the device type from the context using the default query. The model comes from
     * getModel, or from getDeviceModel when getModel is empty, and a null context gives a null
     * model. Only supported models survive validModel.
     */
    private StateListDrawable getFallbackDrawable(DeviceContext deviceContext) {
        DeviceType type = DeviceType.getDeviceTypeFrom(deviceContext, DeviceType.Query.getDefault());
        String model = deviceContext != null
                ? !TextUtils.isEmpty(deviceContext.getModel())
                ? validModel(deviceContext.getModel())
                : validModel(deviceContext.getDeviceModel())
                : null;

        return buildTypeDrawable(type, model);
    }

    /**
     * Fills the shared map only when it is empty, keyed by each item's portrait name; a later item
     * with the same name replaces an earlier one. If the JSON cannot be read or parses to null,
     * the map stays empty. Portrait lookups then miss, and getIcon uses the type fallback with the
     * generic plug keys.
     */
    private void loadBackgroundItems(Resources resources) {
        if (backgroundItems.isEmpty()) {
            String json = readMappingJson(resources);
            DevicePortraitBackgroundItem[] items = JsonUtils.fromJSON(json, DevicePortraitBackgroundItem[].class);
            if (items != null) {
                for (DevicePortraitBackgroundItem item : items) {
                    backgroundItems.put(item.getPortraitName(), item);
                }
            }
        }
    }

    /**
     * Reads the bundled mapping asset into one buffer sized by available() and decodes it as
     * UTF-8. On any IOException, including a missing asset, it logs the error and returns null.
     */
    private String readMappingJson(Resources resources) {
        try {
            InputStream is = resources.getAssets().open("deviceicons/backgroundmapping/device_background_mapping.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            return new String(buffer, "UTF-8");
        } catch (IOException ex) {
            AppLog.error(DimmerSlidingBar.class.getSimpleName(), ex.getMessage(), ex);
            return null;
        }
    }

    /**
     * The portrait drawable is used when it is non-null; otherwise the type-based fallback is
     * built. Each call returns a new StateListDrawable, and the view switches between on and off
     * by changing its activated state.
     */
    @Override
    public StateListDrawable getIcon(DeviceContext context) {
        StateListDrawable portraitDrawable = getPortraitDrawable(context);
        return portraitDrawable == null
                ? getFallbackDrawable(context)
                : portraitDrawable;
    }
}
