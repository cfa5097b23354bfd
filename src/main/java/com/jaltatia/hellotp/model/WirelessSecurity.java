/*
 * Names access point security modes and converts to them from two text forms: the constant-style
 * names and short onboarding codes.
 */
package com.jaltatia.hellotp.model;

public enum WirelessSecurity {
    WPA2_PSK("WPA2_PSK"),
    WPA2_ENT("WPA2_ENT"),
    WPA_PSK("WPA_PSK"),
    WPA_ENT("WPA_ENT"),
    WPA_AUTO("WPA_AUTO"),
    NONE("NONE");

    private final String mSecurityType;

    WirelessSecurity(String authentication) {
        mSecurityType = authentication;
    }

    public String toString() {
        return mSecurityType;
    }

    public static WirelessSecurity getWirelessSecurity(String security) {
        try {
            // Uppercases the text and turns dashes into underscores, so "wpa2-psk" gives WPA2_PSK.
            // Null or unknown text gives NONE.
            return WirelessSecurity.valueOf(security.toUpperCase().replace('-', '_'));
        } catch (Exception exception) {
            return NONE;
        }
    }

    /**
     *  Get wireless security from an onboarding security string
     *
     */
    public static WirelessSecurity getOBWirelessSecurity(String security) {
        // Matching is exact and case-sensitive: "PSK_AUTO" gives WPA_AUTO, while "psk" gives NONE.
        // security must not be null, because equals is called on it.
        if (security.equals("PSK2"))
            return WPA2_PSK;

        else if (security.equals("ENT2"))
            return WPA2_ENT;

        else if (security.equals("PSK"))
            return WPA_PSK;

        else if (security.equals("ENT"))
            return WPA_ENT;

        else if (security.equals("PSK_AUTO"))
            return WPA_AUTO;

        return NONE;
    }
}
