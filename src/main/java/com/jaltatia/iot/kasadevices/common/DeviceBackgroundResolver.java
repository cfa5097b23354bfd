/*
 * Maps device avatars, device types and model names to SVG asset paths under svg/devicedetail,
 * then loads those SVGs and renders them into PictureDrawables inside a StateListDrawable keyed on
 * the activated state. The public getDeviceDrawable and getSwitchDrawable first try a key built
 * from the avatar and fall back to a key built from the device type. Paths from iconAssetPaths
 * pass through KasaUserFormFactors.getFileNameFromAssets before loading, using the static
 * formFactors field that each constructor call sets. getModelBackground is a separate static
 * lookup that returns a raw path string and needs no instance.
 */
package com.jaltatia.iot.kasadevices.common;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;
import android.graphics.drawable.StateListDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.jaltatia.hellotp.features.device.region.KasaUserFormFactors;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.iot.Utils.iot.DeviceUtils;
import com.jaltatia.iot.view.quicksetup.base.EnumCountry;
import com.jaltatia.iot.view.quicksetup.base.QuickSetupHelper;
import com.jaltatia.libtpnetwork.enumerate.EnumIoTAvatarType;
import com.jaltatia.libtpnetwork.enumerate.EnumSwitchAvatarType;
import com.jaltatia.libutility.enumerate.EnumDeviceType;

import app.core.AppController;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 Resolves device background SVG assets and builds activated / not activated state drawables from them.
 */
public class DeviceBackgroundResolver {
    private final static String LOG_TAG = "DeviceBackgroundResolver";

    /**
     * Keys follow "icon_<avatar>_background_on" or "_off", and resolveAssetPath is the only
     * reader. A drawable gets states only when both the on key and the off key of a pair are
     * present. The map is declared as a raw Map, which is why resolveAssetPath casts the value it
     * gets back.
     */
    private static final Map iconAssetPaths = new HashMap<String, String>() {{
        put(String.format("icon_%s_background_on", EnumIoTAvatarType.PLUG.getName()), "svg/devicedetail/icon_hs105_background_on.svg");
        put(String.format("icon_%s_background_off", EnumIoTAvatarType.PLUG.getName()), "svg/devicedetail/icon_hs105_background_off.svg");
        // Plug icon files
        put(String.format("icon_plug_%s_background_on", "KP125M"), "svg/devicedetail/icon_hs105_background_on.svg");
        put(String.format("icon_plug_%s_background_off", "KP125M"), "svg/devicedetail/icon_hs105_background_off.svg");
        // These "icon_plug_<model>_background_*" keys are built only by createIoTDrawable for the
        // PLUG avatar, with the base model name inserted. For example, PLUG with model "EP40M"
        // gives "icon_plug_EP40M_background_on", which resolves to icon_ep40m_background_on.svg.
        put(String.format("icon_plug_%s_background_on", "EP40M"), "svg/devicedetail/icon_ep40m_background_on.svg");
        put(String.format("icon_plug_%s_background_off", "EP40M"), "svg/devicedetail/icon_ep40m_background_off.svg");
        put(String.format("icon_plug_%s_background_on", "EP25"), "svg/devicedetail/icon_hs105_background_on.svg");
        put(String.format("icon_plug_%s_background_off", "EP25"), "svg/devicedetail/icon_hs105_background_off.svg");
        // Fan icons
        put(String.format("icon_%s_background_on", EnumIoTAvatarType.FAN.getName()), "svg/devicedetail/icon_fan_background_on.svg");
        put(String.format("icon_%s_background_off", EnumIoTAvatarType.FAN.getName()), "svg/devicedetail/icon_fan_background_off.svg");
        // Table lamp icons
        put(String.format("icon_%s_background_on", EnumIoTAvatarType.TABLE_LAMP.getName()), "svg/devicedetail/icon_desklamp_background_on.svg");
        put(String.format("icon_%s_background_off", EnumIoTAvatarType.TABLE_LAMP.getName()), "svg/devicedetail/icon_desklamp_background_off.svg");
        // Ceiling lamp icons
        put(String.format("icon_%s_background_on", EnumIoTAvatarType.CEILING_LAMP.getName()), "svg/devicedetail/icon_fllamp_background_on.svg");
        put(String.format("icon_%s_background_off", EnumIoTAvatarType.CEILING_LAMP.getName()), "svg/devicedetail/icon_fllamp_background_off.svg");
        // Tape lights icons
        put(String.format("icon_%s_background_on", EnumIoTAvatarType.TAPE_LIGHTS.getName()), "svg/devicedetail/icon_xmaslites_background_on.svg");
        put(String.format("icon_%s_background_off", EnumIoTAvatarType.TAPE_LIGHTS.getName()), "svg/devicedetail/icon_xmaslites_background_off.svg");
        // Wall lamp icons
        put(String.format("icon_%s_background_on", EnumIoTAvatarType.WALL_LAMP.getName()), "svg/devicedetail/icon_lamp_background_on.svg");
        put(String.format("icon_%s_background_off", EnumIoTAvatarType.WALL_LAMP.getName()), "svg/devicedetail/icon_lamp_background_off.svg");
        // SOUND icons
        put(String.format("icon_%s_background_on", EnumIoTAvatarType.SOUND.getName()), "svg/devicedetail/icon_ac_background_on.svg");
        put(String.format("icon_%s_background_off", EnumIoTAvatarType.SOUND.getName()), "svg/devicedetail/icon_ac_background_off.svg");
        // RADIO icons
        put(String.format("icon_%s_background_on", EnumIoTAvatarType.RADIO.getName()), "svg/devicedetail/icon_radio_background_on.svg");
        put(String.format("icon_%s_background_off", EnumIoTAvatarType.RADIO.getName()), "svg/devicedetail/icon_radio_background_off.svg");
        // HUMIDIFIER icons
        put(String.format("icon_%s_background_on", EnumIoTAvatarType.HUMIDIFIER.getName()), "svg/devicedetail/icon_humidifier_background_on.svg");
        put(String.format("icon_%s_background_off", EnumIoTAvatarType.HUMIDIFIER.getName()), "svg/devicedetail/icon_humidifier_background_off.svg");
        // KETTLE icons
        put(String.format("icon_%s_background_on", EnumIoTAvatarType.KETTLE.getName()), "svg/devicedetail/icon_kettle_background_on.svg");
        put(String.format("icon_%s_background_off", EnumIoTAvatarType.KETTLE.getName()), "svg/devicedetail/icon_kettle_background_off.svg");
        // COFFEE_MAKER icons
        put(String.format("icon_%s_background_on", EnumIoTAvatarType.COFFEE_MAKER.getName()), "svg/devicedetail/icon_powercord_background_on.svg");
        put(String.format("icon_%s_background_off", EnumIoTAvatarType.COFFEE_MAKER.getName()), "svg/devicedetail/icon_powercord_background_off.svg");
        // JUICER icons
        put(String.format("icon_%s_background_on", EnumIoTAvatarType.JUICER.getName()), "svg/devicedetail/icon_fishtank_background_on.svg");
        put(String.format("icon_%s_background_off", EnumIoTAvatarType.JUICER.getName()), "svg/devicedetail/icon_fishtank_background_off.svg");
        // EGG_BOILER icons
        put(String.format("icon_%s_background_on", EnumIoTAvatarType.EGG_BOILER.getName()), "svg/devicedetail/icon_cooker_background_on.svg");
        put(String.format("icon_%s_background_off", EnumIoTAvatarType.EGG_BOILER.getName()), "svg/devicedetail/icon_cooker_background_off.svg");
        // BREAD_MAKER icons
        put(String.format("icon_%s_background_on", EnumIoTAvatarType.BREAD_MAKER.getName()), "svg/devicedetail/icon_heater_background_on.svg");
        put(String.format("icon_%s_background_off", EnumIoTAvatarType.BREAD_MAKER.getName()), "svg/devicedetail/icon_heater_background_off.svg");
        // HOUSE icons
        put(String.format("icon_%s_background_on", EnumIoTAvatarType.HOUSE.getName()), "svg/devicedetail/icon_xmasgnome_background_on.svg");
        put(String.format("icon_%s_background_off", EnumIoTAvatarType.HOUSE.getName()), "svg/devicedetail/icon_xmasgnome_background_off.svg");
        // The following are for switch type icons
        put(String.format("icon_%s_background_on", EnumSwitchAvatarType.SWITCH_S500.getValue()), "svg/devicedetail/icon_ks205_background_on.svg");
        put(String.format("icon_%s_background_off", EnumSwitchAvatarType.SWITCH_S500.getValue()), "svg/devicedetail/icon_ks205_background_off.svg");
        put(String.format("icon_%s_background_on", EnumSwitchAvatarType.SWITCH_S500D.getValue()), "svg/devicedetail/icon_ks225_background_on.svg");
        put(String.format("icon_%s_background_off", EnumSwitchAvatarType.SWITCH_S500D.getValue()), "svg/devicedetail/icon_ks225_background_off.svg");
        put(String.format("icon_%s_background_on", EnumSwitchAvatarType.SWITCH_KS240.getValue()), "svg/devicedetail/icon_ks240_background_off.svg");
        put(String.format("icon_%s_background_off", EnumSwitchAvatarType.SWITCH_KS240.getValue()), "svg/devicedetail/icon_ks240_background_off.svg");
        put(String.format("icon_%s_background_on", EnumSwitchAvatarType.SWITCH_HS200.getValue()), "svg/devicedetail/icon_ks200_background_on.svg");
        put(String.format("icon_%s_background_off", EnumSwitchAvatarType.SWITCH_HS200.getValue()), "svg/devicedetail/icon_ks200_background_off.svg");
        put(String.format("icon_%s_background_on", EnumSwitchAvatarType.SWITCH_HS220.getValue()), "svg/devicedetail/icon_ks220_background_on.svg");
        put(String.format("icon_%s_background_off", EnumSwitchAvatarType.SWITCH_HS220.getValue()), "svg/devicedetail/icon_ks220_background_off.svg");
        // The following are for table lamp type icons
        put(String.format("icon_%s_background_on", EnumSwitchAvatarType.TABLE_LAMP_1.getValue()), "svg/devicedetail/icon_lamp_background_on.svg");
        put(String.format("icon_%s_background_off", EnumSwitchAvatarType.TABLE_LAMP_1.getValue()), "svg/devicedetail/icon_lamp_background_off.svg");
        put(String.format("icon_%s_background_on", EnumSwitchAvatarType.TABLE_LAMP_2.getValue()), "svg/devicedetail/icon_lamp_modern_background_on.svg");
        put(String.format("icon_%s_background_off", EnumSwitchAvatarType.TABLE_LAMP_2.getValue()), "svg/devicedetail/icon_lamp_modern_background_off.svg");
        put(String.format("icon_%s_background_on", EnumSwitchAvatarType.TABLE_LAMP_3.getValue()), "svg/devicedetail/icon_lamp_traditional_background_on.svg");
        put(String.format("icon_%s_background_off", EnumSwitchAvatarType.TABLE_LAMP_3.getValue()), "svg/devicedetail/icon_lamp_traditional_background_off.svg");
        put(String.format("icon_%s_background_on", EnumSwitchAvatarType.TABLE_LAMP_4.getValue()), "svg/devicedetail/icon_desklamp_background_on.svg");
        put(String.format("icon_%s_background_off", EnumSwitchAvatarType.TABLE_LAMP_4.getValue()), "svg/devicedetail/icon_desklamp_background_off.svg");
        put(String.format("icon_%s_background_on", EnumSwitchAvatarType.TABLE_LAMP_5.getValue()), "svg/devicedetail/icon_desk_lamp_modern_background_on.svg");
        put(String.format("icon_%s_background_off", EnumSwitchAvatarType.TABLE_LAMP_5.getValue()), "svg/devicedetail/icon_desk_lamp_modern_background_off.svg");
        // The following are for hanging lamp type icons
        put(String.format("icon_%s_background_on", EnumSwitchAvatarType.HANG_LAMP_1.getValue()), "svg/devicedetail/icon_pendant_light_background_on.svg");
        put(String.format("icon_%s_background_off", EnumSwitchAvatarType.HANG_LAMP_1.getValue()), "svg/devicedetail/icon_pendant_light_background_off.svg");
        put(String.format("icon_%s_background_on", EnumSwitchAvatarType.HANG_LAMP_2.getValue()), "svg/devicedetail/icon_track_light_background_on.svg");
        put(String.format("icon_%s_background_off", EnumSwitchAvatarType.HANG_LAMP_2.getValue()), "svg/devicedetail/icon_track_light_background_off.svg");
        put(String.format("icon_%s_background_on", EnumSwitchAvatarType.HANG_LAMP_3.getValue()), "svg/devicedetail/icon_pendant_light_triplet_background_on.svg");
        put(String.format("icon_%s_background_off", EnumSwitchAvatarType.HANG_LAMP_3.getValue()), "svg/devicedetail/icon_pendant_light_triplet_background_off.svg");
        // The following are for floor lamp type icons
        put(String.format("icon_%s_background_on", EnumSwitchAvatarType.FLOOR_LAMP_1.getValue()), "svg/devicedetail/icon_fllamp_background_on.svg");
        put(String.format("icon_%s_background_off", EnumSwitchAvatarType.FLOOR_LAMP_1.getValue()), "svg/devicedetail/icon_fllamp_background_off.svg");
        put(String.format("icon_%s_background_on", EnumSwitchAvatarType.FLOOR_LAMP_2.getValue()), "svg/devicedetail/icon_floor_lamp_modern_1_background_on.svg");
        put(String.format("icon_%s_background_off", EnumSwitchAvatarType.FLOOR_LAMP_2.getValue()), "svg/devicedetail/icon_floor_lamp_modern_1_background_off.svg");
        put(String.format("icon_%s_background_on", EnumSwitchAvatarType.FLOOR_LAMP_3.getValue()), "svg/devicedetail/icon_floor_lamp_modern_2_background_on.svg");
        put(String.format("icon_%s_background_off", EnumSwitchAvatarType.FLOOR_LAMP_3.getValue()), "svg/devicedetail/icon_floor_lamp_modern_2_background_off.svg");
        // The following are for ceiling fan type icons
        put(String.format("icon_%s_background_on", EnumSwitchAvatarType.CEILING_FAN.getValue()), "svg/devicedetail/icon_ceiling_fan_background_on.svg");
        put(String.format("icon_%s_background_off", EnumSwitchAvatarType.CEILING_FAN.getValue()), "svg/devicedetail/icon_ceiling_fan_background_off.svg");
    }};

    /**
     * Read only by getModelBackground. It matches the whole model string exactly and holds one
     * path per model, with no on/off pair. Its paths are returned as they are, without going
     * through formFactors.
     */
    private static final Map<String, String> modelAssetPaths = new HashMap<String, String>() {{
        put("KS205", "svg/devicedetail/icon_ks205_background_off.svg");
        put("KS225", "svg/devicedetail/icon_ks225_background_off.svg");
        put("KS240", "svg/devicedetail/icon_ks240_background_off.svg");
        put("HS200", "svg/devicedetail/icon_ks205_background_off.svg");
        put("HS220", "svg/devicedetail/icon_ks225_background_off.svg");
        put("P400M", "svg/devicedetail/icon_ep40a_background.svg");
        put("EP40M", "svg/devicedetail/icon_ep40m_background_off.svg");
        put("T100", "svg/devicedetail/icon_t100_background.svg");
        put("T110", "svg/devicedetail/icon_t110_background.svg");
        put("T300", "svg/devicedetail/icon_t300_background.svg");
        put("T310", "svg/devicedetail/icon_t310_background.svg");
        put("T315", "svg/devicedetail/icon_t315_background.svg");
        put("S200B", "svg/devicedetail/icon_s200b_background.svg");
        put("S200D", "svg/devicedetail/icon_s200d_eu_background.svg");
    }};

    /**
     * Turns a device type string into the avatar name that createDeviceTypeDrawable puts into its
     * icon keys. Only four device types are listed. Any other type gets a null avatar, which
     * String.format writes as "null", so the key finds no entry.
     */
    private final static Map<String, String> deviceTypeAvatars = new HashMap<String, String>() {{
        put(EnumDeviceType.TAPO_REMODEL_KASA_PLUG.getDeviceType(), EnumIoTAvatarType.PLUG.getName());
        put(EnumDeviceType.TAPO_PLUG.getDeviceType(), EnumIoTAvatarType.PLUG.getName());
        put(EnumDeviceType.TAPO_SWITCH.getDeviceType(), EnumSwitchAvatarType.SWITCH_S500.getValue());
        put(EnumDeviceType.TAPO_REMODEL_KASA_SWITCH.getDeviceType(), EnumSwitchAvatarType.SWITCH_S500.getValue());
    }};

    /**
     * This field is static, so it is shared by every instance and by the static resolveAssetPath.
     * Each construction overwrites it, and resolveAssetPath reads it without a null check, so at
     * least one resolver must be constructed before any asset is resolved.
     */
    private static KasaUserFormFactors formFactors;
    private final Context context;

    public DeviceBackgroundResolver(@NonNull final Context context) {
        // Only the application context is kept, so the stored reference does not depend on the
        // lifetime of whatever context the caller passed in.
        this.context = context.getApplicationContext();

        // Fetched from the app-wide dependency container and cast. init() runs again on every
        // construction, before any asset lookup can use the field.
        formFactors = (KasaUserFormFactors) AppController.getInstance().getDependencyContainer().get(KasaUserFormFactors.class);
        formFactors.init();
    }

    /**
     * Adds states only when both names resolve to a path. If either is missing, the drawable is
     * left as it was, with no states. Both SVGs are loaded before any addState call, so a parse or
     * IO failure on the second file leaves the drawable empty rather than holding half a pair.
     */
    private void addSvgStates(@NonNull final StateListDrawable stateListDrawable, @Nullable final String onStateName, @Nullable final String offStateName) {
        try {
            String resolvedOnStateName = resolveAssetPath(onStateName);
            String resolvedOffStateName = resolveAssetPath(offStateName);

            // Requiring both paths keeps the on and off images paired. A lone activated state
            // would leave the inactive view with nothing to draw.
            if (resolvedOnStateName != null && resolvedOffStateName != null) {
                SVG onSvgData = SVG.getFromAsset(context.getAssets(), resolvedOnStateName);
                SVG offSvgData = SVG.getFromAsset(context.getAssets(), resolvedOffStateName);

                PictureDrawable onDrawable = new PictureDrawable(onSvgData.renderToPicture());
                PictureDrawable offDrawable = new PictureDrawable(offSvgData.renderToPicture());

                // The two state sets are exact opposites, so any view state matches exactly one of
                // these entries.
                stateListDrawable.addState(new int[]{android.R.attr.state_activated}, onDrawable);
                stateListDrawable.addState(new int[]{-android.R.attr.state_activated}, offDrawable);
            }

        } catch (SVGParseException | IOException ex) {
            // Failures are logged as warnings and not rethrown, so callers still get the drawable
            // object, possibly with no states.
            AppLog.warn(LOG_TAG, AppLog.getStackTraceString(ex));
        }
    }

    /**
     * Returns null when the avatar or model is missing or the model is empty, and that null is the
     * only signal that makes getDeviceDrawable use the device-type fallback. A non-null result can
     * still have no states when its keys are not in iconAssetPaths.
     */
    @Nullable
    private StateListDrawable createIoTDrawable(@Nullable final EnumIoTAvatarType avatarType, @Nullable final String modelName) {
        if (avatarType == null || modelName == null || modelName.isEmpty()) {
            return null;
        }

        StateListDrawable stateListDrawable = new StateListDrawable();

        String onStateName;
        String offStateName;
        // Only PLUG builds its keys from the model, so plug art can differ by model. Every other
        // avatar builds them from its name alone, and the model is then used only for the
        // emptiness check above.
        if (avatarType.equals(EnumIoTAvatarType.PLUG)) {
            onStateName = String.format("icon_plug_%s_background_on", modelName);
            offStateName = String.format("icon_plug_%s_background_off", modelName);
        } else {
            onStateName = String.format("icon_%s_background_on", avatarType.getName());
            offStateName = String.format("icon_%s_background_off", avatarType.getName());
        }

        addSvgStates(stateListDrawable, onStateName, offStateName);

        return stateListDrawable;
    }

    /**
     * Never returns null, which is why the public methods can use it as their last resort. The
     * result has no states when the avatar has no entry or the SVGs fail to load.
     */
    @NonNull
    private StateListDrawable createDeviceTypeDrawable(@Nullable EnumDeviceType deviceType) {
        StateListDrawable stateListDrawable = new StateListDrawable();

        String avatar = null;
        // A listed device type yields its mapped avatar name. An unlisted one yields null, which
        // becomes "icon_null_background_on" and matches nothing.
        if (deviceType != null) {
            avatar = deviceTypeAvatars.get(deviceType.getDeviceType());
        } else {
            // A missing device type defaults to the "plug" avatar literal, giving keys such as
            // "icon_plug_background_on".
            avatar = "plug";
        }
        String onStateName = String.format("icon_%s_background_on", avatar);
        String offStateName = String.format("icon_%s_background_off", avatar);

        addSvgStates(stateListDrawable, onStateName, offStateName);

        return stateListDrawable;
    }

    /**
     * Returns null for a null key or for a key with no entry. Otherwise the stored path is passed
     * to formFactors.getFileNameFromAssets, and its result is what gets loaded from assets.
     */
    @Nullable
    private static String resolveAssetPath(@Nullable final String keyToCheck) {
        // containsKey on a HashMap accepts null and returns false when there is no null key, so a
        // null argument ends up as null here.
        String resolvedItem = iconAssetPaths.containsKey(keyToCheck) ? (String) iconAssetPaths.get(keyToCheck) : null;
        if (resolvedItem != null) {
            resolvedItem = formFactors.getFileNameFromAssets(resolvedItem);
        }
        return resolvedItem;
    }

    /**
     * Returns null for a null model or for a model with no exact entry. The only exception is the
     * S200D branch below, which can still produce a path.
     */
    public static String getModelBackground(String deviceModel, String countryCode) {

        if (deviceModel == null) {
            return null;
        }

        // The lookup matches exactly, so a model with a suffix finds no entry here even if it
        // starts with a listed model.
        String selectedItem = modelAssetPaths.containsKey(deviceModel) ? modelAssetPaths.get(deviceModel) : null;
        // This is a prefix test, unlike the exact lookup above. For example, "S200D" without US
        // resolves to the eu entry, and with US to the us path. A longer name starting with
        // "S200D" gets null when the country is not US and the us path when it is.
        if (deviceModel.startsWith("S200D")) {
            EnumCountry country = EnumCountry.fromString(countryCode);
            // When the country code does not parse, the country is detected with QuickSetupHelper
            // and used instead. Only a result of US changes the path.
            if (country == null) {
                country = QuickSetupHelper.detectCountry();
            }

            if (country == EnumCountry.US) {
                selectedItem = "svg/devicedetail/icon_s200d_us_background.svg";
            }
        }
        return selectedItem;
    }

    /**
     * Returns null only for a null avatar, which makes getSwitchDrawable fall back to the device
     * type. An avatar whose value has no key pair still gives a non-null drawable with no states.
     */
    @Nullable
    private StateListDrawable createSwitchDrawable(@Nullable final EnumSwitchAvatarType avatarType) {
        if (avatarType == null) {
            return null;
        }

        StateListDrawable stateListDrawable = new StateListDrawable();

        final String onStateName = String.format("icon_%s_background_on", avatarType.getValue());
        final String offStateName = String.format("icon_%s_background_off", avatarType.getValue());

        addSvgStates(stateListDrawable, onStateName, offStateName);

        return stateListDrawable;
    }

    /**
     * The avatar-based drawable is tried first, using the base model from
     * DeviceUtils.extractModelBase. The device-type drawable is used only when createIoTDrawable
     * returns null, which happens when the avatar is null or the base model is null or empty.
     * Because that fallback never returns null, this method returns a drawable on every path
     * shown.
     */
    @Nullable
    @SuppressWarnings("unused")
    public StateListDrawable getDeviceDrawable(@Nullable final EnumDeviceType deviceType,
                                               @Nullable final EnumIoTAvatarType avatarType,
                                               @Nullable final String modelName) {
        // For a PLUG avatar the base model becomes part of the icon key, so the key depends on
        // what extractModelBase returns for the given name.
        StateListDrawable retVal = createIoTDrawable(avatarType, DeviceUtils.extractModelBase(modelName));
        if (retVal == null) {
            retVal = createDeviceTypeDrawable(deviceType);
        }
        return retVal;
    }

    @NonNull
    public StateListDrawable getSwitchDrawable(@Nullable final EnumDeviceType deviceType,
                                               @Nullable final EnumSwitchAvatarType avatarType) {

        StateListDrawable retVal = createSwitchDrawable(avatarType);
        if (retVal == null) {
            retVal = createDeviceTypeDrawable(deviceType);
        }
        return retVal;
    }
}
