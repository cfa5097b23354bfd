/*
 * Declares an Integer-coded enum with no constants. values() is therefore empty, and fromValue
 * returns null for every input, null included.
 */
package com.midetec.iot.devices.camera;

/**
 * Wifi connect status, by its protocol value.
 */
public enum WIFIConnectStatus {

    ;

    private final Integer value;

    WIFIConnectStatus(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }

    public static WIFIConnectStatus fromValue(Integer value) {
        for (WIFIConnectStatus item : values()) {
            if (item.value.equals(value)) {
                return item;
            }
        }
        return null;
    }
}
