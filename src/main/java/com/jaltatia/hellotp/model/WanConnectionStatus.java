/*
 * Lists WAN connection states, each with a lower-case text value, and finds a state from text
 * regardless of case.
 */
package com.jaltatia.hellotp.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public enum WanConnectionStatus {
    CONNECTED("connected"),
    NOT_CONNECTED("not_connected"),
    POORLY_CONNECTED("poorly_connected"),
    CONNECTING("connecting"),
    UNPLUGGED("unplugged");

    private static final Map<String, WanConnectionStatus> ENUM_MAP;
    private String value;

    WanConnectionStatus(String value) {
        this.value = value;
    }

    @Nullable
    public static WanConnectionStatus fromValue(String value) {
        // Null or empty input returns null; otherwise the text is lower-cased, so "Connected"
        // finds CONNECTED, and unknown text also returns null.
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        return ENUM_MAP.get(value.toLowerCase());
    }

    static {
        // The map is built once, after all constants exist, and a later setValue does not change
        // its keys.
        ENUM_MAP = new HashMap<String, WanConnectionStatus>();
        for (WanConnectionStatus type : WanConnectionStatus.values()) {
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
