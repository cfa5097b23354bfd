/*
 * Maps control request states to integer codes and back.
 */
package com.midetec.iot.devices.common;

/**
 * State of a control request on a router-attached device.
 */
public enum StatusFlag {

    DONE(0),
    PROGRESS(1),
    TIMEOUT(2);

    private final int value;

    StatusFlag(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Codes 0 to 2 map to DONE, PROGRESS and TIMEOUT, and null or any other code gives null.
     */
    public static StatusFlag fromValue(Integer value) {
        for (StatusFlag item : values()) {
            if (value != null && item.value == value) {
                return item;
            }
        }
        return null;
    }
}
