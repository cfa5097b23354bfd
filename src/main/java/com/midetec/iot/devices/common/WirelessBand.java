/*
 * Pairs each band constant with the exact string the protocol uses and looks a band up from such a
 * string.
 */
package com.midetec.iot.devices.common;

/**
 * Wi-Fi band, as named in the device protocol.
 */
public enum WirelessBand {

    BAND_2G("2G"),
    BAND_5G("5G"),
    BAND_BOTH("BOTH");

    private final String value;

    WirelessBand(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * The match ignores case, so "5g" gives BAND_5G; null or unknown text gives null.
     */
    public static WirelessBand fromValue(String value) {
        for (WirelessBand item : values()) {
            if (item.value.equalsIgnoreCase(value)) {
                return item;
            }
        }
        return null;
    }
}
