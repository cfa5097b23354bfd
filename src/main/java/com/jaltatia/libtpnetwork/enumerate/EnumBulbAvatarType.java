package com.jaltatia.libtpnetwork.enumerate;

import androidx.annotation.Nullable;

/**
 * Avatars a user can give a newer-generation bulb, by their stored names.
 */
public enum EnumBulbAvatarType {
    BULB("bulb"),
    TABLE_LAMP_1("table_lamp_1"),
    TABLE_LAMP_2("table_lamp_2"),
    TABLE_LAMP_3("table_lamp_3"),
    TABLE_LAMP_4("table_lamp_4"),
    TABLE_LAMP_5("table_lamp_5"),
    FLOOR_LAMP_1("floor_lamp_1"),
    FLOOR_LAMP_2("floor_lamp_2"),
    FLOOR_LAMP_3("floor_lamp_3"),
    HANG_LAMP_1("hang_lamp_1"),
    HANG_LAMP_2("hang_lamp_2"),
    HANG_LAMP_3("hang_lamp_3");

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
