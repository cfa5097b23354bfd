/*
 * Lists WAN connection types, each with an upper-case text value, and finds a type from text
 * regardless of case.
 */
package com.jaltatia.hellotp.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public enum WanConnectionType {
    DHCP("DHCP"),
    STATIC("STATIC"),
    PPPOE("PPPOE"),
    L2TP("L2TP"),
    PPTP("PPTP"),
    NONE("NONE"),
    UNPLUGGED("UNPLUGGED");

    private static final Map<String, WanConnectionType> ENUM_MAP;
    private String value;

    WanConnectionType(String value) {
        this.value = value;
    }

    @Nullable
    public static WanConnectionType fromValue(String value) {
        // Null or empty input returns null; otherwise the text is upper-cased, so "pppoe" finds
        // PPPOE, and unknown text returns null.
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        return ENUM_MAP.get(value.toUpperCase());
    }

    static {
        // Keys are the values at class initialization, so changing one later through setValue
        // leaves lookups on the old text.
        ENUM_MAP = new HashMap<String, WanConnectionType>();
        for (WanConnectionType type : WanConnectionType.values()) {
            ENUM_MAP.put(type.getValue(), type);
        }
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
