/*
 * Maps the do-not-disturb switch between its single constant ON and the string "on", with a
 * case-insensitive lookup back from a string.
 */
package com.midetec.iot.devices.camera.impl;

/**
 * Do not disturb switch state, by its protocol value.
 */
public enum DoNotDisturbSwitchState {

    ON("on");

    private final String value;

    DoNotDisturbSwitchState(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * For "On" or "ON" this returns ON; any other string, "off" included, and null all return
     * null.
     */
    public static DoNotDisturbSwitchState fromValue(String value) {
        for (DoNotDisturbSwitchState item : values()) {
            if (item.value.equalsIgnoreCase(value)) {
                return item;
            }
        }
        return null;
    }
}
