/*
 * Enum of wireless security modes; toString returns the stored type string, which matches the
 * constant's name.
 */
package com.midetec.iot.devices.common;

public enum WirelessSecurity {
    WPA2_PSK("WPA2_PSK"),
    WPA2_ENT("WPA2_ENT"),
    WPA_PSK("WPA_PSK"),
    WPA_ENT("WPA_ENT"),
    WPA_AUTO("WPA_AUTO"),
    NONE("NONE");

    private final String mSecurityType;

    private WirelessSecurity(String type) {
        mSecurityType = type;
    }

    /**
     * Case-sensitive code mapping: "PSK2" gives WPA2_PSK, "ENT2" gives WPA2_ENT, "PSK" gives
     * WPA_PSK, "ENT" gives WPA_ENT and "PSK_AUTO" gives WPA_AUTO. Any other string gives NONE.
     */
    public static WirelessSecurity getOBWirelessSecurity(String type) {
        if (type.equals("PSK2"))
            return WPA2_PSK;
        else if (type.equals("ENT2"))
            return WPA2_ENT;
        else if (type.equals("PSK"))
            return WPA_PSK;
        else if (type.equals("ENT"))
            return WPA_ENT;
        else if (type.equals("PSK_AUTO"))
            return WPA_AUTO;
        else
            return NONE;
    }

    /**
     * Upper-cases the input and turns hyphens into underscores before valueOf, so "wpa2-psk" gives
     * WPA2_PSK. Any exception, whether from a null or an unknown name, falls back to NONE.
     */
    public static WirelessSecurity getWirelessSecurity(String type) {
        try {
            return WirelessSecurity.valueOf(type.toUpperCase().replace('-', '_'));
        } catch (Exception e) {
            return NONE;
        }
    }

    @Override
    public String toString() {
        return mSecurityType;
    }
}
