/*
 * Maps camera charge modes to the string codes they are matched by.
 */
package com.midetec.iot.devices.camera.impl;

public enum CameraChargeMode {
    NOT_CHARGING("NO"),
    CHARGING_NORMAL("NORMAL"),
    CHARGING_QUICK("QUICK"),
    CHARGING_DISABLE("DISABLE"),
    CHARGING_HALT("HALT");
    private String value;

    private CameraChargeMode(String value) {
        this.value = value;
    }

    /**
     * Scans every constant and compares codes ignoring case, so "quick" yields CHARGING_QUICK; no
     * match, including null input, returns null.
     */
    public static CameraChargeMode fromValue(String value) {
        for (CameraChargeMode chargingMode : values()) {
            if (chargingMode.getValue().equalsIgnoreCase(value)) {
                return chargingMode;
            }
        }

        return null;
    }

    public String getValue() {
        return value;
    }

    /**
     * Changes the code stored in the constant itself, which every user shares, so fromValue then
     * matches the new string instead.
     */
    public void setValue(String value) {
        this.value = value;
    }
}
