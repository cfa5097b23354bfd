/*
 * Maps each light mode to its protocol string and back.
 */
package com.midetec.iot.devices.common;

/**
 * Mode of a light state, as named in the device protocol.
 */
public enum LightMode {
    NONE("none"),
    NORMAL("normal"),
    CIRCADIAN("circadian"),
    LAST_STATUS("last_status"),
    CUSTOMIZE_PRESET("customize_preset"),
    LIGHTING_EFFECT("lighting_effect"),
    GENTLE_ON_OFF("gentle_on_off"),
    INSTANT_ON_OFF("instant_on_off");

    private final String value;

    LightMode(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Matches case-insensitively and returns the first hit, so "Last_Status" gives LAST_STATUS. An
     * unknown or null value returns null rather than NONE, because equalsIgnoreCase(null) is
     * false.
     */
    public static LightMode fromValue(String value) {
        for (LightMode mode : values()) {
            if (mode.value.equalsIgnoreCase(value)) {
                return mode;
            }
        }
        return null;
    }
}
