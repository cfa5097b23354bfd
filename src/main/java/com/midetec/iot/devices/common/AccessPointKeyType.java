/*
 * Lists the security or key modes an access point can use, each with a numeric id and a text
 * value. It resolves ids and texts back to constants through maps built once at class
 * initialization, and it can also render a constant as upper-case text.
 */
package com.midetec.iot.devices.common;

import java.util.HashMap;
import java.util.Map;

public enum AccessPointKeyType {
    NONE(0, "NONE"),
    WEP(1, "WEP"),
    /**
     * The text value differs from the constant name here, and in WPA2PSK and WPAAUTO, because it
     * carries an underscore.
     */
    WPAPSK(2, "WPA_PSK"),
    WPA2PSK(3, "WPA2_PSK"),
    WEP64(4, "WEP64"),
    WEP128(5, "WEP128"),
    WPAAUTO(6, "WPA_AUTO"),
    WPA3(7, "WPA3");

    private static Map<Integer, AccessPointKeyType> id2AccessPointKeyType = new HashMap<>();
    private static Map<String, AccessPointKeyType> value2AccessPointKeyType = new HashMap<>();

    static {
        AccessPointKeyType[] accessPointKeyTypes = AccessPointKeyType.class.getEnumConstants();
        for (AccessPointKeyType accessPointKeyType : accessPointKeyTypes) {
            id2AccessPointKeyType.put(accessPointKeyType.getId(), accessPointKeyType);
            value2AccessPointKeyType.put(accessPointKeyType.getValue(), accessPointKeyType);
        }
    }

    private int id;

    private String value;

    AccessPointKeyType(int id, String value) {
        this.id = id;
        this.value = value;
    }

    public static AccessPointKeyType fromId(Integer id) {
        return id2AccessPointKeyType.get(id);
    }

    /**
     * Matches on the text value, not the constant name, after upper-casing it. So "wpa_psk" gives
     * WPAPSK, while "WPAPSK" gives null. A null argument throws NullPointerException.
     */
    public static AccessPointKeyType fromValue(String value) {
        return value2AccessPointKeyType.get(value.toUpperCase());
    }

    /**
     * Upper-cases the stored value, for example WPA2PSK becomes "WPA2_PSK". A null argument throws
     * NullPointerException.
     */
    public static String toValue(AccessPointKeyType from) {
        return from.getValue().toUpperCase();
    }

    public int getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
