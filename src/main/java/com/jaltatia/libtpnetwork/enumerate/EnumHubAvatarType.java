package com.jaltatia.libtpnetwork.enumerate;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * Avatars a user can give a Tapo hub, by their stored names.
 */
public enum EnumHubAvatarType {
    HUB("hub"),
    HUB_H200("hub_h200"),
    ALARM("alarm"),
    ALARM_2("alarm_2"),
    DOORBELL("doorbell"),
    CLOCK("clock"),
    CLOCK_2("clock_2"),
    GATEWAY("gateway");

    private final String name;

    private static final Map<String, EnumHubAvatarType> typeMap = new HashMap<>();

    static {
        for (EnumHubAvatarType type : values()) {
            typeMap.put(type.name, type);
        }
    }

    EnumHubAvatarType(String name) {
        this.name = name;
    }

    /** The avatar with this stored name, or null. */
    @Nullable
    public static EnumHubAvatarType fromString(@Nullable String avatarName) {
        return typeMap.get(avatarName);
    }

    public String getName() {
        return name;
    }
}
