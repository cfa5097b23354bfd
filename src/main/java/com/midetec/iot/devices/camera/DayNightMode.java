/*
 * Maps the protocol strings "auto", "day" and "night" to constants. fromValue returns null for an
 * unknown string or a null input.
 */
package com.midetec.iot.devices.camera;

/**
 * Day night mode, by its protocol value.
 */
public enum DayNightMode {

    AUTO("auto"),
    DAY("day"),
    NIGHT("night");

    private final String value;

    DayNightMode(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static DayNightMode fromValue(String value) {
        for (DayNightMode item : values()) {
            // The match ignores case, so "Night" gives NIGHT. A null argument makes
            // equalsIgnoreCase return false for all three constants.
            if (item.value.equalsIgnoreCase(value)) {
                return item;
            }
        }
        return null;
    }
}
