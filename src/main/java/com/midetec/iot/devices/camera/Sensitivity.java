/*
 * Maps sensitivity levels to lowercase strings, with a case-insensitive lookup back.
 */
package com.midetec.iot.devices.camera;

public enum Sensitivity {
    HIGH("high"), MEDIUM("medium"), LOW("low"), CUSTOM("custom");
    private String value;

    Sensitivity(String value) {
        this.value = value;
    }

    /**
     * Returns null when no value matches, including for null input, because equalsIgnoreCase(null)
     * is false.
     */
    public static Sensitivity fromValue(String name) {
        for (Sensitivity sensitivity : Sensitivity.values()) {
            if (sensitivity.getValue().equalsIgnoreCase(name)) {
                return sensitivity;
            }
        }
        return null;
    }

    public String getValue() {
        return this.value;
    }

    /**
     * Changes the constant for every user, and fromValue then matches the new string.
     */
    public void setValue(String value) {
        this.value = value;
    }
}
