/*
 * Maps the camera switch between its two constants and the lowercase strings "off" and "on", with
 * a case-insensitive lookup back from a string.
 */
package com.midetec.iot.devices.camera.impl;

/**
 * Camera switch state, by its protocol value.
 */
public enum CameraSwitchState {

    OFF("off"),
    ON("on");

    private final String value;

    CameraSwitchState(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Returns null when nothing matches, null input included, since equalsIgnoreCase(null) is
     * false.
     */
    public static CameraSwitchState fromValue(String value) {
        for (CameraSwitchState item : values()) {
            if (item.value.equalsIgnoreCase(value)) {
                return item;
            }
        }
        return null;
    }
}
