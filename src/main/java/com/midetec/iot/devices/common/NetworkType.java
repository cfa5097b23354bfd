/*
 * Lists network kinds, each with an explicit integer code; fromValue maps a code back to its
 * constant.
 */
package com.midetec.iot.devices.common;

public enum NetworkType {


    DEFAULT(0),
    ZIGBEE(1),
    ZWAVE_IP(2),
    BLUETOOTH(3),
    WIFI2G(4),
    WIFI5G(5),
    NFC(6),
    ALLJOYN(7),
    ZWAVE_OPEN(8),
    ZIGBEE_GENERIC(9),
    GENERIC(10),
    MAX(11),
    ETHERNET(12);

    private final int value;

    NetworkType(int value) {
        this.value = value;
    }

    /**
     * Scans the constants in declaration order; fromValue(12) returns ETHERNET, while an unknown
     * code such as 13 throws IllegalArgumentException whose message is the number.
     */
    public static NetworkType fromValue(int value) {
        for (NetworkType network : NetworkType.values()) {
            if (network.value() == value) {
                return network;
            }
        }
        throw new IllegalArgumentException(String.valueOf(value));
    }

    public int value() {
        return this.value;
    }

}
