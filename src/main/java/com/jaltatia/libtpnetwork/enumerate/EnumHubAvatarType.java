/*
 * Holds hub avatar names, with a lookup from stored name to constant and a builder for the list of
 * avatar names offered.
 */
package com.jaltatia.libtpnetwork.enumerate;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Avatars a newer-generation hub can be given, by the icon name the device stores. */
public enum EnumHubAvatarType {
    /**
     * Not common, so getDorviDorAvatarNames adds it once by itself instead of through its loop.
     */
    HUB_H200("hub_h200", false),
    ALARM("alarm"),
    ALARM_2("alarm_2"),
    DOORBELL("doorbell"),
    CLOCK("clock"),
    CLOCK_2("clock_2"),
    GATEWAY("gateway");

    EnumHubAvatarType(String name) {
        this(name, true);
    }

    EnumHubAvatarType(String name, boolean isCommon) {
        this.name = name;
        this.isCommon = isCommon;
    }

    private final String name;
    private final boolean isCommon;

    /**
     * Filled in the static block, which runs after all constants exist; a null or unknown name
     * looks up to null.
     */
    private static final Map<String, EnumHubAvatarType> typeMap = new HashMap<>();

    static {
        for (EnumHubAvatarType iconType : EnumHubAvatarType.values()) {
            typeMap.put(iconType.name, iconType);
        }
    }

    @Nullable
    public static EnumHubAvatarType fromString(@Nullable String avatarName) {
        return typeMap.get(avatarName);
    }

    /**
     * HUB_H200 first, then each common avatar in declaration order: hub_h200, alarm, alarm_2,
     * doorbell, clock, clock_2, gateway. A new list is built on each call.
     */
    public static List<String> getDorviDorAvatarNames() {
        List<String> list = new ArrayList<>();
        list.add(HUB_H200.name);
        for (EnumHubAvatarType iconType : values()) {
            if (iconType.isCommon) {
                list.add(iconType.name);
            }
        }
        return list;
    }

    public String getName() {
        return name;
    }
}
