/*
 * Maps the protocol string "black_list" to the enum's single constant. fromValue returns null for
 * any other string.
 */
package com.midetec.iot.devices.brivalor.model;

/**
 * Access control mode, by its protocol value.
 */
public enum AccessControlMode {

    BLACK_LIST("black_list");

    private final String value;

    AccessControlMode(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static AccessControlMode fromValue(String value) {
        for (AccessControlMode item : values()) {
            // equalsIgnoreCase accepts "BLACK_LIST" or "Black_List" as matches. It returns false
            // for null, so null input gives null rather than throwing.
            if (item.value.equalsIgnoreCase(value)) {
                return item;
            }
        }
        return null;
    }
}
