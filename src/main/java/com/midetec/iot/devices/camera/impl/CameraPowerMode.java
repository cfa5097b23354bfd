/*
 * Maps the power-source strings "adapter", "battery" and "solar" to constants, and fromValue turns
 * a string back into its constant.
 */
package com.midetec.iot.devices.camera.impl;

/**
 * Camera power mode, by its protocol value.
 */
public enum CameraPowerMode {

    ADAPTER("adapter"),
    BATTERY("battery"),
    SOLAR("solar");

    private final String value;

    CameraPowerMode(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static CameraPowerMode fromValue(String value) {
        for (CameraPowerMode item : values()) {
            // The comparison ignores case, so "Battery" gives BATTERY. Anything unmatched, such as
            // "usb" or null, falls through to return null.
            if (item.value.equalsIgnoreCase(value)) {
                return item;
            }
        }
        return null;
    }
}
