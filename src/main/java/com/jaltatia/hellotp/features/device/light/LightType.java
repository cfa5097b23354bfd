/*
 * Maps each light type to the lowercase string it is stored as, and back again through a
 * case-insensitive lookup.
 */
package com.jaltatia.hellotp.features.device.light;

import android.text.TextUtils;

import androidx.annotation.Nullable;

public enum LightType {
    WHITE_LIGHT("white_light"),
    WHITE_LIGHT_KL125("white_light_kl125"),
    WHITE_LIGHT_EXPANDED("white_light_expanded"),
    WHITE_LIGHT_EFFICIENT("white_light_efficient");

    private String value;

    LightType(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

    /**
     * Returns null for a null or empty value and for any string that matches no type, so callers
     * must handle a missing type.
     */
    public static @Nullable LightType fromValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        for (LightType lightType : values()) {
            if (lightType.getValue().equalsIgnoreCase(value)) {
                return lightType;
            }
        }
        return null;
    }
}
