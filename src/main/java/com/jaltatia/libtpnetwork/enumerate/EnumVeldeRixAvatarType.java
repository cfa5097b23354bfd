package com.jaltatia.libtpnetwork.enumerate;

import androidx.annotation.Nullable;

/**
 * Avatars a user can give a newer-generation light strip, by their stored names.
 */
public enum EnumVeldeRixAvatarType {
    LIGHT_STRIP("light_strip"),
    BEHIND_TV("behind_tv"),
    BEHIND_SOFA("behind_sofa"),
    BEHIND_MIRROR("behind_mirror"),
    CEILING_COVE("ceiling_cove"),
    STAIR_RAIL("stair_rail"),
    UNDER_CABINET("under_cabinet"),
    UNDER_COUNTER("under_counter"),
    UNDER_STAIR_TREAD("under_stair_tread");

    private final String name;

    EnumVeldeRixAvatarType(String name) {
        this.name = name;
    }

    /** The avatar with this stored name, or null. */
    @Nullable
    public static EnumVeldeRixAvatarType fromString(@Nullable String avatarName) {
        for (EnumVeldeRixAvatarType type : values()) {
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
