/*
 * Maps the three power save modes, auto, off and on, to their wire strings and back through a
 * case-insensitive lookup.
 */
package com.midetec.iot.devices.camera.impl;

/**
 * Power save mode type, by its protocol value.
 */
public enum PowerSaveModeType {

    AUTO("auto"),
    OFF("off"),
    ON("on");

    private final String value;

    PowerSaveModeType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * For example, "Auto" returns AUTO; unmatched text or null returns null.
     */
    public static PowerSaveModeType fromValue(String value) {
        for (PowerSaveModeType item : values()) {
            if (item.value.equalsIgnoreCase(value)) {
                return item;
            }
        }
        return null;
    }
}
