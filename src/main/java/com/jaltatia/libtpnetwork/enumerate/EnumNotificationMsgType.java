package com.jaltatia.libtpnetwork.enumerate;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps the msgType string of a notification payload to its type, as EnumNotificationSubMsgType
 * does for sub-message types. The wire strings follow that enum's rule (the constant in camel
 * case); only the types that the app's screens test for stand here.
 */
public enum EnumNotificationMsgType {

    UNKNOWN("UNKNOWN_NOTIFICATION_MSG"),

    TAPO_SENSOR_FREQUENTLY_TRIGGERED("tapoSensorFrequentlyTriggered"),
    ;

    private static final Map<String, EnumNotificationMsgType> typeMap = new HashMap<>();

    static {
        for (EnumNotificationMsgType type : values()) {
            typeMap.put(type.name, type);
        }
    }

    private final String name;

    EnumNotificationMsgType(String name) {
        this.name = name;
    }

    /** Never null: null, empty and unknown strings give UNKNOWN. */
    @NonNull
    public static EnumNotificationMsgType fromString(@Nullable String name) {
        if (TextUtils.isEmpty(name)) {
            return UNKNOWN;
        }
        EnumNotificationMsgType type = typeMap.get(name);
        return type != null ? type : UNKNOWN;
    }

    public String getName() {
        return this.name;
    }
}
