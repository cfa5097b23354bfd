package com.midetec.iot.devices.common;

import com.midetec.common.schema.Nullable;

/**
 * Cipher types a device can support, each with a numeric code. Their declaration order also sets
 * their natural ordering, which DeviceCipherHelper uses to prefer MD5 over BASE64.
 */
public enum DeviceCipherType {
    BASE64(0), MD5(1);

    private int value;

    DeviceCipherType(int value) {
        this.value = value;
    }

    /**
     * Scans every constant for a matching code. A code with no match, such as 2, returns null.
     */
    @Nullable
    public static DeviceCipherType fromValue(int value) {
        for (DeviceCipherType deviceCipherType : DeviceCipherType.values()) {
            if (deviceCipherType.getValue() == value) {
                return deviceCipherType;
            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }
}
