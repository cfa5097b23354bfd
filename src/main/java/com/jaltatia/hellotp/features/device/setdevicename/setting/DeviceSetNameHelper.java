/*
 * Resolves, for a device and a slot index on it, the SVG icon asset path, the layout resource and
 * the title string for the naming screen. Each public lookup builds a key from the device's type
 * and model, keeps the model only if it is in supportedModels and otherwise sets it to null, pairs
 * that key with the slot index, and looks the pair up in one of two static tables. A null model
 * selects the per-type default row, so an unlisted model of a listed type still resolves at slot
 * 0. The tables are filled once when the class loads and are not modified afterwards, so the
 * static methods need no call order.
 */
package com.jaltatia.hellotp.features.device.setdevicename.setting;

import android.text.TextUtils;
import android.util.Pair;

import com.jaltatia.hellotp.features.device.DeviceKey;
import com.jaltatia.hellotp.features.device.region.KasaUserFormFactors;
import com.jaltatia.hellotp.model.DeviceType;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.device.util.AppIotUtils;

/**
 * Stateless holder of lookup tables. All members are static and the class keeps no per-instance
 * data.
 */
public class DeviceSetNameHelper {
    /**
     * Maps (type and model key, slot index) to an asset path that is passed to
     * KasaUserFormFactors.getFileNameFromAssets. Rows with a null model are the per-type defaults.
     * Rows with a model apply only when normalizeModel keeps that model. Lookups build a fresh
     * DeviceKey each time, so a row matches only through DeviceKey's own equality.
     */
    private static final Map<Pair<DeviceKey, Integer>, String> iconSvgPaths = new LinkedHashMap<Pair<DeviceKey, Integer>, String>()
    {{
        // default plug
        put(Pair.create(new DeviceKey(DeviceType.SMART_PLUG.getValue(), null), 0), "svg/devicedetail/icon_sp_background_on.svg");

        // HS105
        put(Pair.create(new DeviceKey(DeviceType.SMART_PLUG_MINI.getValue(), null), 0), "svg/devicedetail/icon_hs105_background_on.svg");

        // HS107 child device icon
        put(Pair.create(new DeviceKey(DeviceType.SMART_PLUG.getValue(), "HS107"), 0), "svg/devicesetting/childdevicesetname/hs107/hs107_left_side.svg");
        // Slot indexes count from 0. HS107 has rows only for 0 and 1, so a lookup for slot 2 on
        // that model gets null rather than falling back to the default row.
        put(Pair.create(new DeviceKey(DeviceType.SMART_PLUG.getValue(), "HS107"), 1), "svg/devicesetting/childdevicesetname/hs107/hs107_right_side.svg");

        // HS300 child device icon
        put(Pair.create(new DeviceKey(DeviceType.SMART_PLUG.getValue(), "HS300"), 0), "svg/devicesetting/childdevicesetname/powerstrip/powerstrip_edit_icon_artwork_plug_1_android.svg");
        // Slots 1 to 5 of HS300 each have their own artwork, giving six rows. Slot 6 or above has
        // no row and returns null.
        put(Pair.create(new DeviceKey(DeviceType.SMART_PLUG.getValue(), "HS300"), 1), "svg/devicesetting/childdevicesetname/powerstrip/powerstrip_edit_icon_artwork_plug_2_android.svg");
        put(Pair.create(new DeviceKey(DeviceType.SMART_PLUG.getValue(), "HS300"), 2), "svg/devicesetting/childdevicesetname/powerstrip/powerstrip_edit_icon_artwork_plug_3_android.svg");
        put(Pair.create(new DeviceKey(DeviceType.SMART_PLUG.getValue(), "HS300"), 3), "svg/devicesetting/childdevicesetname/powerstrip/powerstrip_edit_icon_artwork_plug_4_android.svg");
        put(Pair.create(new DeviceKey(DeviceType.SMART_PLUG.getValue(), "HS300"), 4), "svg/devicesetting/childdevicesetname/powerstrip/powerstrip_edit_icon_artwork_plug_5_android.svg");
        put(Pair.create(new DeviceKey(DeviceType.SMART_PLUG.getValue(), "HS300"), 5), "svg/devicesetting/childdevicesetname/powerstrip/powerstrip_edit_icon_artwork_plug_6_android.svg");

        // KP200 child device setting, 2 plug in one device
        put(Pair.create(new DeviceKey(DeviceType.SMART_PLUG.getValue(), "KP200"), 0), "svg/devicesetting/childdevicesetname/kp200/kp200_top_plug_setup.svg");
        put(Pair.create(new DeviceKey(DeviceType.SMART_PLUG.getValue(), "KP200"), 1), "svg/devicesetting/childdevicesetname/kp200/kp200_bottom_plug_setup.svg");

        // KP303 child device setting, 3 plug in one device
        put(Pair.create(new DeviceKey(DeviceType.SMART_PLUG.getValue(), "KP303"), 0), "svg/devicesetting/childdevicesetname/kp303/kp_303_settings_setup_artwork_plug_1_android.svg");
        put(Pair.create(new DeviceKey(DeviceType.SMART_PLUG.getValue(), "KP303"), 1), "svg/devicesetting/childdevicesetname/kp303/kp_303_settings_setup_artwork_plug_2_android.svg");
        put(Pair.create(new DeviceKey(DeviceType.SMART_PLUG.getValue(), "KP303"), 2), "svg/devicesetting/childdevicesetname/kp303/kp_303_settings_setup_artwork_plug_3_android.svg");

        // KP400 child device setting, 2 plug in one device
        put(Pair.create(new DeviceKey(DeviceType.SMART_PLUG.getValue(), "KP400"), 0), "svg/devicesetting/childdevicesetname/ep40a/ep40a_left_plug_setup.svg");
        // KP400, EP40A and EP40 all point at the same pair of left and right assets, so changing
        // one of those files changes the icon for all three models.
        put(Pair.create(new DeviceKey(DeviceType.SMART_PLUG.getValue(), "KP400"), 1), "svg/devicesetting/childdevicesetname/ep40a/ep40a_right_plug_setup.svg");
        // EP40A child device setting, 2 plug in one device
        put(Pair.create(new DeviceKey(DeviceType.SMART_PLUG.getValue(), "EP40A"), 0), "svg/devicesetting/childdevicesetname/ep40a/ep40a_left_plug_setup.svg");
        put(Pair.create(new DeviceKey(DeviceType.SMART_PLUG.getValue(), "EP40A"), 1), "svg/devicesetting/childdevicesetname/ep40a/ep40a_right_plug_setup.svg");
        // EP40 child device setting, 2 plug in one device
        put(Pair.create(new DeviceKey(DeviceType.SMART_PLUG.getValue(), "EP40"), 0), "svg/devicesetting/childdevicesetname/ep40a/ep40a_left_plug_setup.svg");
        put(Pair.create(new DeviceKey(DeviceType.SMART_PLUG.getValue(), "EP40"), 1), "svg/devicesetting/childdevicesetname/ep40a/ep40a_right_plug_setup.svg");

        // KP401 icon, 1 plug
        put(Pair.create(new DeviceKey(DeviceType.SMART_PLUG.getValue(), "KP401"), 0), "svg/devicesetting/devicesetname/outdoorplug/icon_kl401_kp405_background.svg");
        // KP405 icon, 1 plug
        put(Pair.create(new DeviceKey(DeviceType.SMART_PLUG.getValue(), "KP405"), 0), "svg/devicesetting/devicesetname/outdoorplug/icon_kl401_kp405_background.svg");

        // default switch
        put(Pair.create(new DeviceKey(DeviceType.SMART_SWITCH.getValue(), null), 0), "svg/devicedetail/icon_sw_background_on.svg");

        // KS200(on)
        put(Pair.create(new DeviceKey(DeviceType.SMART_SWITCH.getValue(), "KS200"), 0), "svg/devicedetail/icon_ks200_background_on.svg");

        // KS200M
        put(Pair.create(new DeviceKey(DeviceType.SMART_SWITCH.getValue(), "KS200M"), 0), "svg/devicedetail/icon_ks200_background.svg");

        // default light
        put(Pair.create(new DeviceKey(DeviceType.SMART_BULB.getValue(), null), 0), "svg/devicesetting/devicesetname/lightbulb/icon_lb100_kl100_background.svg");

        // KL430
        put(Pair.create(new DeviceKey(DeviceType.SMART_BULB.getValue(), "KL430"), 0), "svg/devicedetail/icon_ls_background_off.svg");

        // KL400L5
        put(Pair.create(new DeviceKey(DeviceType.SMART_BULB.getValue(), "KL400L5"), 0), "svg/devicedetail/icon_ls_background_off.svg");

        // KL400L10
        put(Pair.create(new DeviceKey(DeviceType.SMART_BULB.getValue(), "KL400L10"), 0), "svg/devicedetail/icon_ls_background_off.svg");

        // KL420L5
        put(Pair.create(new DeviceKey(DeviceType.SMART_BULB.getValue(), "KL420L5"), 0), "svg/devicedetail/icon_ls_background_off.svg");

        // LB200
        put(Pair.create(new DeviceKey(DeviceType.SMART_BULB.getValue(), "LB200"), 0), "svg/devicesetting/devicesetname/lightbulb/icon_lb200_kl200_background.svg");

        // LB230
        put(Pair.create(new DeviceKey(DeviceType.SMART_BULB.getValue(), "LB230"), 0), "svg/devicesetting/devicesetname/lightbulb/icon_lb200_kl200_background.svg");

        // default dimmer
        put(Pair.create(new DeviceKey(DeviceType.SMART_DIMMER.getValue(), null), 0), "svg/devicedetail/icon_sd_background_on.svg");

        // KS220M
        put(Pair.create(new DeviceKey(DeviceType.SMART_DIMMER.getValue(), "KS220M"), 0), "svg/devicedetail/icon_ks220m_background.svg");

        // ES20M
        put(Pair.create(new DeviceKey(DeviceType.SMART_DIMMER.getValue(), "ES20M"), 0), "svg/devicedetail/icon_ks220m_background.svg");

        // KS220
        put(Pair.create(new DeviceKey(DeviceType.SMART_DIMMER.getValue(), "KS220"), 0), "svg/devicedetail/icon_ks220_background_on.svg");
    }};

    /**
     * Maps the same (key, slot) pairs to layout resource ids. It covers fewer rows than
     * iconSvgPaths, and a missing row makes getSlotNameResId return null. There is no fallback to
     * the default row.
     */
    private static final Map<Pair<DeviceKey, Integer>, Integer> slotNameResIds = new LinkedHashMap<Pair<DeviceKey, Integer>, Integer>()
    {{
        // default plug
        put(Pair.create(new DeviceKey(DeviceType.SMART_PLUG.getValue(), null), 0), LayoutRes2.fragment_set_device_name_and_icon);

        // HS105
        put(Pair.create(new DeviceKey(DeviceType.SMART_PLUG_MINI.getValue(), null), 0), LayoutRes2.fragment_set_device_name_and_icon);

        // HS107 child device layout
        put(Pair.create(new DeviceKey(DeviceType.SMART_PLUG.getValue(), "HS107"), 0), LayoutRes2.fragment_set_child_device_name_hs107_left_slot);
        put(Pair.create(new DeviceKey(DeviceType.SMART_PLUG.getValue(), "HS107"), 1), LayoutRes2.fragment_set_child_device_name_hs107_right_slot);

        // HS300 child device layout
        put(Pair.create(new DeviceKey(DeviceType.SMART_PLUG.getValue(), "HS300"), 0), LayoutRes2.fragment_set_child_device_name_powerstrip);
        // Every HS300 slot shares one layout. Only the icon differs per slot, and it comes from
        // iconSvgPaths.
        put(Pair.create(new DeviceKey(DeviceType.SMART_PLUG.getValue(), "HS300"), 1), LayoutRes2.fragment_set_child_device_name_powerstrip);
        put(Pair.create(new DeviceKey(DeviceType.SMART_PLUG.getValue(), "HS300"), 2), LayoutRes2.fragment_set_child_device_name_powerstrip);
        put(Pair.create(new DeviceKey(DeviceType.SMART_PLUG.getValue(), "HS300"), 3), LayoutRes2.fragment_set_child_device_name_powerstrip);
        put(Pair.create(new DeviceKey(DeviceType.SMART_PLUG.getValue(), "HS300"), 4), LayoutRes2.fragment_set_child_device_name_powerstrip);
        put(Pair.create(new DeviceKey(DeviceType.SMART_PLUG.getValue(), "HS300"), 5), LayoutRes2.fragment_set_child_device_name_powerstrip);

        // KP200 child device layout
        put(Pair.create(new DeviceKey(DeviceType.SMART_PLUG.getValue(), "KP200"), 0), LayoutRes2.fragment_set_child_device_name_kp200_top_slot);
        put(Pair.create(new DeviceKey(DeviceType.SMART_PLUG.getValue(), "KP200"), 1), LayoutRes2.fragment_set_child_device_name_kp200_bottom_slot);

        // KP303 child device layout
        put(Pair.create(new DeviceKey(DeviceType.SMART_PLUG.getValue(), "KP303"), 0), LayoutRes2.fragment_set_child_device_name_powerstrip);
        put(Pair.create(new DeviceKey(DeviceType.SMART_PLUG.getValue(), "KP303"), 1), LayoutRes2.fragment_set_child_device_name_powerstrip);
        put(Pair.create(new DeviceKey(DeviceType.SMART_PLUG.getValue(), "KP303"), 2), LayoutRes2.fragment_set_child_device_name_powerstrip);

        // KP400 child device layout
        put(Pair.create(new DeviceKey(DeviceType.SMART_PLUG.getValue(), "KP400"), 0), LayoutRes2.fragment_set_child_device_name_kp400_left_slot);
        // EP40A and EP40 reuse the KP400 left and right slot layouts, in the same way that they
        // share its icons.
        put(Pair.create(new DeviceKey(DeviceType.SMART_PLUG.getValue(), "KP400"), 1), LayoutRes2.fragment_set_child_device_name_kp400_right_slot);
        // EP40A child device layout
        put(Pair.create(new DeviceKey(DeviceType.SMART_PLUG.getValue(), "EP40A"), 0), LayoutRes2.fragment_set_child_device_name_kp400_left_slot);
        put(Pair.create(new DeviceKey(DeviceType.SMART_PLUG.getValue(), "EP40A"), 1), LayoutRes2.fragment_set_child_device_name_kp400_right_slot);
        // EP40 child device layout
        put(Pair.create(new DeviceKey(DeviceType.SMART_PLUG.getValue(), "EP40"), 0), LayoutRes2.fragment_set_child_device_name_kp400_left_slot);
        put(Pair.create(new DeviceKey(DeviceType.SMART_PLUG.getValue(), "EP40"), 1), LayoutRes2.fragment_set_child_device_name_kp400_right_slot);

        // default light
        put(Pair.create(new DeviceKey(DeviceType.SMART_BULB.getValue(), null), 0), LayoutRes2.fragment_set_device_name_and_icon);

        // KL430
        put(Pair.create(new DeviceKey(DeviceType.SMART_BULB.getValue(), "KL430"), 0), LayoutRes2.fragment_set_device_name_and_icon);

        // KL400L5
        put(Pair.create(new DeviceKey(DeviceType.SMART_BULB.getValue(), "KL400L5"), 0), LayoutRes2.fragment_set_device_name_and_icon);

        // KL400L10
        put(Pair.create(new DeviceKey(DeviceType.SMART_BULB.getValue(), "KL400L10"), 0), LayoutRes2.fragment_set_device_name_and_icon);

        // KL420L5
        put(Pair.create(new DeviceKey(DeviceType.SMART_BULB.getValue(), "KL420L5"), 0), LayoutRes2.fragment_set_device_name_and_icon);

        // LB200
        put(Pair.create(new DeviceKey(DeviceType.SMART_BULB.getValue(), "LB200"), 0), LayoutRes2.fragment_set_device_name_and_icon);

        // LB230
        put(Pair.create(new DeviceKey(DeviceType.SMART_BULB.getValue(), "LB230"), 0), LayoutRes2.fragment_set_device_name_and_icon);
    }};

    /**
     * Models that keep their own identity in a key. Any other model becomes null and so maps to
     * its type's default row. A model added to a table but not to this set can never be matched,
     * because normalizeModel discards it first.
     */
    private static final Set<String> supportedModels = new HashSet<String>() {{
        // plug
        add("HS107");
        add("HS300");
        add("KP200");
        add("KP303");
        add("KP400");
        add("EP40A");
        add("EP40");
        add("KP401");
        add("KP405");

        // light
        add("KL430");
        add("KL400L5");
        add("KL400L10");
        add("KL420L5");
        add("LB200");
        add("LB230");

        // switch
        add("KS200M");
        add("KS200");

        // dimmer
        add("KS220M");
        add("ES20M");
        add("KS220");
    }};

    /*
        normalize device model, keep it only if it is a supported model
     */
    private static String normalizeModel(String rawModel) {
        // An empty or null raw model short-circuits to null, which is the same result as an
        // unsupported model.
        if (TextUtils.isEmpty(rawModel)) {
            return null;
        }

        // Membership is tested on the extracted name, not the raw string. A raw model matches only
        // if extractModelName reduces it to exactly one of the set entries.
        String deviceModel = AppIotUtils.extractModelName(rawModel);
        if (supportedModels.contains(deviceModel)) {
            return deviceModel;
        } else {
            return null;
        }
    }

    /**
     * Returns null only when the context is null. Otherwise it always returns a key, and the model
     * part may be null.
     */
    private static DeviceKey buildDeviceKey(DeviceContext deviceContext) {
        if (deviceContext == null) {
            return null;
        }

        // The type value comes from DeviceType.getDeviceTypeFrom, not from the raw getDeviceType
        // string that getTitleResId switches on. The two methods therefore classify a device by
        // different inputs.
        String deviceType = DeviceType.getDeviceTypeFrom(deviceContext).getValue();
        String rawModel = deviceContext.getModel();
        String model = null;
        // This emptiness check repeats the one inside normalizeModel. In both paths an empty model
        // yields a null model in the key.
        if (!TextUtils.isEmpty(rawModel)) {
            model = normalizeModel(rawModel);
        }

        return new DeviceKey(deviceType, model);
    }

    /**
     * Picks the title string from the raw device type string. Only "IOT.SMARTPLUGSWITCH" gets the
     * child-name edit title. A null context, a null type, "IOT.SMARTBULB" and every other value
     * get the device-name title.
     */
    public static int getTitleResId(DeviceContext deviceContext) {
        if (deviceContext == null) {
            return StringIds.device_settings_device_name;
        }

        String deviceType = deviceContext.getDeviceType();
        if (deviceType == null) {
            return StringIds.device_settings_device_name;
        }

        // The "IOT.SMARTBULB" case returns the same id as the default branch, so removing it would
        // not change the result.
        switch (deviceType) {
            case "IOT.SMARTPLUGSWITCH" : {
                return StringIds.set_child_name_edit_title;
            }
            case "IOT.SMARTBULB" : {
                return StringIds.device_settings_device_name;
            }
            default: {
                return StringIds.device_settings_device_name;
            }
        }
    }

    /**
     * Builds the lookup key shared by both table queries. It returns null for a null context or an
     * empty device id. The id is checked here but is not part of the key, so two devices of the
     * same type and model share every row.
     */
    private static Pair buildKeyPair(DeviceContext deviceContext, int slot) {
        if (deviceContext == null) {
            return null;
        }

        if (TextUtils.isEmpty(deviceContext.getDeviceId())) {
            return null;
        }

        // A non-null context never yields a null key from buildDeviceKey. This check matters only
        // if that method changes.
        DeviceKey deviceKey = buildDeviceKey(deviceContext);
        if (deviceKey == null) {
            return null;
        }

        // The slot is boxed into an Integer here, and equality on this Pair then requires both
        // parts to match a table row. For example, (plug default key, 0) finds the default plug
        // row, but (plug default key, 1) finds nothing.
        return Pair.create(deviceKey, slot);
    }

    /**
     * Returns the result of formFactors.getFileNameFromAssets for the matched asset path, or null
     * when the key cannot be built or no row matches. formFactors is dereferenced only when a row
     * matches, so a null formFactors fails only in that case.
     */
    public static String getIconFileName(DeviceContext deviceContext, int slot, KasaUserFormFactors formFactors) {
        Pair keyPair = buildKeyPair(deviceContext, slot);
        if (keyPair == null) {
            return null;
        }

        String fileName = null;
        // The null-value check cannot fail for the current rows, since every put stores a non-null
        // path. It only guards against rows added later with a null value.
        if (iconSvgPaths.containsKey(keyPair) && iconSvgPaths.get(keyPair) != null) {
            fileName = formFactors.getFileNameFromAssets(iconSvgPaths.get(keyPair));
        }
        return fileName;
    }

    /**
     * Returns the layout resource id for the (key, slot) row, or null when the key cannot be built
     * or the row is missing. Callers must handle null, because the result is a boxed Integer. For
     * example, an HS107 at slot 1 returns the right-slot layout, while a KS200 at slot 0 returns
     * null.
     */
    public static Integer getSlotNameResId(DeviceContext deviceContext, int slot) {
        Pair keyPair = buildKeyPair(deviceContext, slot);
        if (keyPair == null) {
            return null;
        }

        Integer slotNameResId = null;
        // containsKey is followed by get on the same key, and all stored values are non-null. A
        // plain get would therefore give the same result.
        if (slotNameResIds.containsKey(keyPair)) {
            slotNameResId = slotNameResIds.get(keyPair);
        }

        return slotNameResId;
    }
}
