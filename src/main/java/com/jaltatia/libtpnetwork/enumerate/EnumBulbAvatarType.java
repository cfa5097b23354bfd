package com.jaltatia.libtpnetwork.enumerate;

import androidx.annotation.Nullable;

/**
 * Avatars a user can give a Tapo bulb, by their stored names.
 */
public enum EnumBulbAvatarType {
    BULB("bulb");

    private final String name;

    EnumBulbAvatarType(String name) {
        this.name = name;
    }

    /** The avatar with this stored name, or null. */
    @Nullable
    public static EnumBulbAvatarType fromString(@Nullable String avatarName) {
        for (EnumBulbAvatarType type : values()) {
            if (type.name.equals(avatarName)) {
                return type;
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }
}
