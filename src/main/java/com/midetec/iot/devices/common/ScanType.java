/*
 * Maps the one scan kind to its protocol string and back.
 */
package com.midetec.iot.devices.common;

/**
 * Kind of Wi-Fi scan a device runs.
 */
public enum ScanType {

    FAST("fast");

    private final String value;

    ScanType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Case-insensitive: "FAST" gives FAST, and null or any other string gives null.
     */
    public static ScanType fromValue(String value) {
        for (ScanType item : values()) {
            if (item.value.equalsIgnoreCase(value)) {
                return item;
            }
        }
        return null;
    }
}
