/*
 * Turns avatar icon keys into description strings or their string resource ids. Both public
 * lookups treat a null key as the generic plug string. Otherwise they go through
 * lookupDescription, which removes every "icon_" substring and tries an exact match in a fixed
 * table keyed by talkback-type values. If that fails, it falls back to the substring rules in
 * matchFallbackIcon. The table is built once when the class loads and is only read afterwards.
 * resolveDescription returns text resolved through ResourceUtils, while resolveDescriptionRes
 * returns the id itself.
 */
package com.jaltatia.hellotp.util;

import com.jaltatia.libbaseui.base.utils.ResourceUtils;
import com.jaltatia.libtpnetwork.enumerate.EnumIotAvatarTalkbackType;

import java.util.Map;

import app.resources4.StringIds;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

/**
 * Resolves avatar icon keys to UI descriptions.
 */
public final class AvatarIconMapper {

    /**
     * Shared instance through which the static lookups reach the instance-level fallback helpers;
     * the private constructor keeps it the only one.
     */
    public static final AvatarIconMapper INSTANCE = new AvatarIconMapper();

    private AvatarIconMapper() {
    }

    /**
     * Exact-match table from each talkback type's value string to a description string id,
     * compared case-sensitively with the key after "icon_" is removed. Several keys share one id,
     * for example KP400 and PLUG both map to iot_plug. Kotlin's mapOf keeps insertion order, and
     * should two enum values give the same string, the later pair wins.
     */
    private static final Map<String, Integer> descriptionMap = MapsKt.mapOf(
        TuplesKt.to(EnumIotAvatarTalkbackType.TABLE_LAMP.getValue(), StringIds.desc_icon_table_lamp),
        TuplesKt.to(EnumIotAvatarTalkbackType.TABLE_LAMP_1.getValue(), StringIds.desc_device_table_lamp_1),
        TuplesKt.to(EnumIotAvatarTalkbackType.TABLE_LAMP_2.getValue(), StringIds.desc_device_table_lamp_2),
        TuplesKt.to(EnumIotAvatarTalkbackType.TABLE_LAMP_3.getValue(), StringIds.desc_device_table_lamp_3),
        TuplesKt.to(EnumIotAvatarTalkbackType.TABLE_LAMP_4.getValue(), StringIds.desc_device_desk_lamp_1),
        TuplesKt.to(EnumIotAvatarTalkbackType.TABLE_LAMP_5.getValue(), StringIds.desc_device_desk_lamp_2),
        TuplesKt.to(EnumIotAvatarTalkbackType.HANG_LAMP_1.getValue(), StringIds.desc_device_pendant_light),
        TuplesKt.to(EnumIotAvatarTalkbackType.HANG_LAMP_2.getValue(), StringIds.avatar_track_light),
        TuplesKt.to(EnumIotAvatarTalkbackType.HANG_LAMP_3.getValue(), StringIds.avatar_triple_pendant_light),
        TuplesKt.to(EnumIotAvatarTalkbackType.FLOOR_LAMP_1.getValue(), StringIds.desc_device_floor_lamp_1),
        TuplesKt.to(EnumIotAvatarTalkbackType.FLOOR_LAMP_2.getValue(), StringIds.desc_device_floor_lamp_2),
        TuplesKt.to(EnumIotAvatarTalkbackType.FLOOR_LAMP_3.getValue(), StringIds.desc_device_floor_lamp_3),
        TuplesKt.to(EnumIotAvatarTalkbackType.FAN.getValue(), StringIds.ir_fan),
        TuplesKt.to(EnumIotAvatarTalkbackType.ICON_SW.getValue(), StringIds.smart_switch),
        TuplesKt.to(EnumIotAvatarTalkbackType.ICON_FLLAMP.getValue(), StringIds.avatar_floor_lamp),
        TuplesKt.to(EnumIotAvatarTalkbackType.ICON_FLLAMP_MODERN_1.getValue(), StringIds.avatar_modern_floor_lamp_1),
        TuplesKt.to(EnumIotAvatarTalkbackType.ICON_FLLAMP_MODERN_2.getValue(), StringIds.avatar_modern_floor_lamp_2),
        TuplesKt.to(EnumIotAvatarTalkbackType.ICON_FLOURESCENT_BALLAST.getValue(), StringIds.avatar_fluorescent_lamp),
        TuplesKt.to(EnumIotAvatarTalkbackType.ICON_CEILING_FAN.getValue(), StringIds.ceiling_fan),
        TuplesKt.to(EnumIotAvatarTalkbackType.ICON_CEILING_FAN_MODERN.getValue(), StringIds.avatar_modern_ceiling_fan),
        TuplesKt.to(EnumIotAvatarTalkbackType.ICON_POWERCORD.getValue(), StringIds.power_strip),
        TuplesKt.to(EnumIotAvatarTalkbackType.ICON_FISHTANK.getValue(), StringIds.avatar_fishtank),
        TuplesKt.to(EnumIotAvatarTalkbackType.KP400.getValue(), StringIds.iot_plug),
        TuplesKt.to(EnumIotAvatarTalkbackType.ICON_BOLLARD_LIGHT.getValue(), StringIds.avatar_bollard_light),
        TuplesKt.to(EnumIotAvatarTalkbackType.ICON_PATHWAY_LIGHT.getValue(), StringIds.avatar_pathway_light),
        TuplesKt.to(EnumIotAvatarTalkbackType.FOUNTAIN.getValue(), StringIds.avatar_fountain),
        TuplesKt.to(EnumIotAvatarTalkbackType.SNOWMAN.getValue(), StringIds.avatar_snowman),
        TuplesKt.to(EnumIotAvatarTalkbackType.XMASLITES.getValue(), StringIds.avatar_christmas_lights),
        TuplesKt.to(EnumIotAvatarTalkbackType.PLUG.getValue(), StringIds.iot_plug),
        TuplesKt.to(EnumIotAvatarTalkbackType.CEILING_LAMP.getValue(), StringIds.avatar_floor_lamp),
        TuplesKt.to(EnumIotAvatarTalkbackType.TAPE_LIGHTS.getValue(), StringIds.avatar_christmas_lights),
        TuplesKt.to(EnumIotAvatarTalkbackType.WALL_LAMP.getValue(), StringIds.desc_icon_table_lamp),
        TuplesKt.to(EnumIotAvatarTalkbackType.SOUND.getValue(), StringIds.avatar_air_conditioner),
        TuplesKt.to(EnumIotAvatarTalkbackType.RADIO.getValue(), StringIds.desc_icon_radio),
        TuplesKt.to(EnumIotAvatarTalkbackType.HUMIDIFIER.getValue(), StringIds.desc_icon_humidifier),
        TuplesKt.to(EnumIotAvatarTalkbackType.KETTLE.getValue(), StringIds.desc_icon_kettle),
        TuplesKt.to(EnumIotAvatarTalkbackType.COFFEE_MAKER.getValue(), StringIds.power_strip),
        TuplesKt.to(EnumIotAvatarTalkbackType.JUICER.getValue(), StringIds.avatar_fishtank),
        TuplesKt.to(EnumIotAvatarTalkbackType.EGG_BOILER.getValue(), StringIds.desc_icon_juicer),
        TuplesKt.to(EnumIotAvatarTalkbackType.BREAD_MAKER.getValue(), StringIds.avatar_heater),
        TuplesKt.to(EnumIotAvatarTalkbackType.HOUSE.getValue(), StringIds.avatar_christmas_gnome),
        TuplesKt.to(EnumIotAvatarTalkbackType.BULB.getValue(), StringIds.iot_bulb),
        TuplesKt.to(EnumIotAvatarTalkbackType.BOXFAN.getValue(), StringIds.avatar_boxfan),
        TuplesKt.to(EnumIotAvatarTalkbackType.CURLINGIRON.getValue(), StringIds.avatar_hair_curler),
        TuplesKt.to(EnumIotAvatarTalkbackType.CFL.getValue(), StringIds.avatar_CFL_bulb),
        TuplesKt.to(EnumIotAvatarTalkbackType.LAMP.getValue(), StringIds.desc_icon_table_lamp),
        TuplesKt.to(EnumIotAvatarTalkbackType.HEATER.getValue(), StringIds.avatar_heater),
        TuplesKt.to(EnumIotAvatarTalkbackType.RADIATOR.getValue(), StringIds.avatar_electric_radiator),
        TuplesKt.to(EnumIotAvatarTalkbackType.ICON_AC.getValue(), StringIds.avatar_air_conditioner),
        TuplesKt.to(EnumIotAvatarTalkbackType.ICON_COOKER.getValue(), StringIds.desc_icon_egg_boiler),
        TuplesKt.to(EnumIotAvatarTalkbackType.ICON_XMASGNOME.getValue(), StringIds.avatar_christmas_gnome),
        TuplesKt.to(EnumIotAvatarTalkbackType.KL430.getValue(), StringIds.light_strip),
        TuplesKt.to(EnumIotAvatarTalkbackType.WALL_CABINET.getValue(), StringIds.desc_icon_wall_cabinet),
        TuplesKt.to(EnumIotAvatarTalkbackType.MINI_BAR.getValue(), StringIds.desc_icon_Mini_Bar),
        TuplesKt.to(EnumIotAvatarTalkbackType.HALLWAY.getValue(), StringIds.avatar_desc_kasa_hallway),
        TuplesKt.to(EnumIotAvatarTalkbackType.WALL_MIRROR.getValue(), StringIds.desc_icon_wall_mirror),
        TuplesKt.to(EnumIotAvatarTalkbackType.TELEVISION.getValue(), StringIds.hub_detail_tv),
        TuplesKt.to(EnumIotAvatarTalkbackType.STAIRCASE.getValue(), StringIds.desc_icon_staircase),
        TuplesKt.to(EnumIotAvatarTalkbackType.STEPS.getValue(), StringIds.desc_icon_steps),
        TuplesKt.to(EnumIotAvatarTalkbackType.COUCH.getValue(), StringIds.desc_icon_couch),
        TuplesKt.to(EnumIotAvatarTalkbackType.AQUARIUM.getValue(), StringIds.avatar_fishtank),
        TuplesKt.to(EnumIotAvatarTalkbackType.XMASTREE.getValue(), StringIds.desc_icon_christmas_tree),
        TuplesKt.to(EnumIotAvatarTalkbackType.LB.getValue(), StringIds.desc_device_light_bulb),
        TuplesKt.to(EnumIotAvatarTalkbackType.LAMP_MODERN.getValue(), StringIds.avatar_modern_lamp),
        TuplesKt.to(EnumIotAvatarTalkbackType.LAMP_TRADITIONAL.getValue(), StringIds.avatar_traditional_lamp),
        TuplesKt.to(EnumIotAvatarTalkbackType.DESKLAMP.getValue(), StringIds.avatar_desk_lamp),
        TuplesKt.to(EnumIotAvatarTalkbackType.DESKLAMP_MODERN.getValue(), StringIds.avatar_modern_desk_lamp),
        TuplesKt.to(EnumIotAvatarTalkbackType.PENDANT_LIGHT.getValue(), StringIds.desc_device_pendant_light),
        TuplesKt.to(EnumIotAvatarTalkbackType.TRACK_LIGHT.getValue(), StringIds.avatar_track_light),
        TuplesKt.to(EnumIotAvatarTalkbackType.PENDANT_LIGHT_TRIPLET.getValue(), StringIds.desc_icon_pendant_light_triplet)
    );

    /**
     * Returns description text for an icon key. A key found neither in the table nor by the
     * fallback rules comes back exactly as given, "icon_" prefix included, rather than as the
     * stripped key.
     */
    public static final String resolveDescription(String icon) {
        // A null key gets the plug description here because the lookup needs a non-null string.
        if (icon == null) {
            return ResourceUtils.getString(StringIds.plug);
        }
        Integer resId = lookupDescription(icon);
        // resId is unboxed only after the null check, so a miss never throws but yields the raw
        // key.
        return resId != null
                ? ResourceUtils.getString(resId)
                : icon;
    }

    /** The string id describing an icon key: its mapped string, else the fallback, else the generic plug string. */
    public static final int resolveDescriptionRes(String icon) {
        if (icon == null) {
            return StringIds.plug;
        }
        // Unlike resolveDescription, a miss yields the plug id rather than the key, since an int
        // result cannot carry the raw text.
        Integer resId = lookupDescription(icon);
        return resId != null ? resId : StringIds.plug;
    }

    /** The mapped string id of a non-null icon key, else the fallback's, else null. */
    private static Integer lookupDescription(String icon) {
        // Removes every occurrence of "icon_", not just a leading one, matching case exactly; for
        // example "icon_kl130" becomes "kl130".
        String key = StringsKt.replace(icon, "icon_", "", false);
        // An exact table hit wins over every substring rule, so a listed talkback value never
        // reaches the fallback.
        Integer resId = descriptionMap.get(key);
        if (resId == null) {
            // The fallback sees the stripped key; continuing the example, "kl130" missing from the
            // table contains "kl" and yields the light-bulb description.
            resId = INSTANCE.matchFallbackIcon(key);
        }
        return resId;
    }

    /**
     * True as soon as the key contains any fragment as a case-sensitive substring; false when no
     * fragments are given.
     */
    private final boolean containsAny(String icon, String... fragments) {
        for (String fragment : fragments) {
            if (StringsKt.contains(icon, fragment, false)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Substring rules for keys missing from the table. They are tested top to bottom and the first
     * hit wins, so a key containing both "kl" and "kp" counts as a bulb. A ".jpg" name that
     * contains "sp" or "hs" is classed as a plug before the personalized-icon rule is reached.
     */
    private final Integer matchFallbackIcon(String key) {
        if (key == null) {
            return StringIds.plug;
        } else if (containsAny(key, "lb", "kl")) {
            return StringIds.desc_device_light_bulb;
        } else if (containsAny(key, "light_strip")) {
            // Reached only when the key has no "lb" or "kl", so "kl430_light_strip" gets the bulb
            // text, not the strip text.
            return StringIds.light_strip;
        } else if (containsAny(key, "kp", "ep", "sp", "hs")) {
            return StringIds.smart_plug;
        } else if (containsAny(key, "ks", "sw", "tws", "sd")) {
            return StringIds.smart_switch;
        } else if (containsAny(key, ".jpg")) {
            return StringIds.desc_icon_personalized_icon;
        } else {
            // Null tells lookupDescription the key is unknown, letting each public method apply
            // its own default.
            return null;
        }
    }
}
