/*
 * Lamp states, each holding a lower-case string. fromValue matches case-insensitively, so "ON" and
 * "on" both give ON, while null or unmatched text gives null rather than an exception.
 */
package com.midetec.iot.devices.camera;

public enum ForceLampState {
    ON("on"),
    OFF("off"),
    FOF("fof");

    private String value;

    private ForceLampState(String value) {
        this.value = value;
    }

    public static ForceLampState fromValue(String text) {
        if (text == null) {
            return null;
        }
        for (ForceLampState b : ForceLampState.values()) {
            if (b.getValue().equalsIgnoreCase(text)) {
                return b;
            }
        }
        return null;
    }

    public String getValue() {
        return value;
    }
}
