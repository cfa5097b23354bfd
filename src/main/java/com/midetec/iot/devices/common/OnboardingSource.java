/*
 * Maps onboarding sources to their lowercase protocol strings and back.
 */
package com.midetec.iot.devices.common;

/**
 * Who onboarded a device, as given in its "obd_src".
 */
public enum OnboardingSource {

    AMAZON("amazon"),
    APPLE("apple"),
    GOOGLE("google"),
    TP_LINK("tplink");

    private final String value;

    OnboardingSource(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Matches the protocol string case-insensitively, not the constant name, and returns null for
     * a null or unknown string.
     */
    public static OnboardingSource fromValue(String value) {
        for (OnboardingSource item : values()) {
            if (item.value.equalsIgnoreCase(value)) {
                return item;
            }
        }
        return null;
    }
}
