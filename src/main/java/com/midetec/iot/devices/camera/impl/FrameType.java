/*
 * Maps the two frame types to their wire strings, full_frame and iframe, and back through a
 * case-insensitive lookup.
 */
package com.midetec.iot.devices.camera.impl;

/**
 * Frame type, by its protocol value.
 */
public enum FrameType {

    FULL_FRAME("full_frame"),
    IFRAME("iframe");

    private final String value;

    FrameType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Unknown strings and null return null, so callers must check the result before use.
     */
    public static FrameType fromValue(String value) {
        for (FrameType item : values()) {
            if (item.value.equalsIgnoreCase(value)) {
                return item;
            }
        }
        return null;
    }
}
