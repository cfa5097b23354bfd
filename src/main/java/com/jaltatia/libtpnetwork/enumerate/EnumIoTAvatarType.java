package com.jaltatia.libtpnetwork.enumerate;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Avatars a user can give a newer-generation plug, by their stored names.
 */
public enum EnumIoTAvatarType {
    PLUG("plug"),
    WALL_LAMP("wall_lamp"),
    TABLE_LAMP("table_lamp"),
    CEILING_LAMP("ceiling_lamp"),
    TAPE_LIGHTS("tape_lights"),
    HOUSE("house"),
    FAN("fan"),
    KETTLE("kettle"),
    JUICER("juicer"),
    EGG_BOILER("egg_boiler"),
    COFFEE_MAKER("coffee_maker"),
    BREAD_MAKER("bread_maker"),
    RADIO("radio"),
    SOUND("sound"),
    HUMIDIFIER("humidifier");

    private final String name;

    private static final Map<String, EnumIoTAvatarType> typeMap = new HashMap<>();

    static {
        for (EnumIoTAvatarType type : values()) {
            typeMap.put(type.name, type);
        }
    }

    EnumIoTAvatarType(String name) {
        this.name = name;
    }

    /** The avatar with this stored name, or null. */
    @Nullable
    public static EnumIoTAvatarType fromString(@Nullable String avatarName) {
        return typeMap.get(avatarName);
    }

    /** The stored names of the avatars the avatar dialog offers (every plug avatar). */
    public static List<String> getP135AvatarValues() {
        List<String> values = new ArrayList<>();
        for (EnumIoTAvatarType type : values()) {
            values.add(type.name);
        }
        return values;
    }

    /** The common plug avatars, in the order they are offered. */
    public static List<EnumIoTAvatarType> getCommonPlugAvatarValues() {
        List<EnumIoTAvatarType> values = new ArrayList<>();
        for (EnumIoTAvatarType type : values()) {
            values.add(type);
        }
        return values;
    }

    public String getName() {
        return name;
    }
}
