/*
 * Lists the cipher kinds an access point can report, each with a numeric id and an upper-case text
 * value. It turns either form back into a constant through two lookup maps that are filled once,
 * when the enum is initialized.
 */
package com.midetec.iot.devices.common;

import java.util.HashMap;
import java.util.Map;

public enum AccessPointCipherType {
    NONE(0, "NONE"),
    TKIP(1, "TKIP"),
    AES(2, "AES"),
    AUTO(3, "AUTO"),
    CCMP(4, "CCMP");

    private static Map<Integer, AccessPointCipherType> id2AccessPointCipherType = new HashMap<>();
    private static Map<String, AccessPointCipherType> value2AccessPointCipherType = new HashMap<>();

    static {
        AccessPointCipherType[] accessPointCipherTypes = AccessPointCipherType.class.getEnumConstants();
        for (AccessPointCipherType accessPointCipherType : accessPointCipherTypes) {
            id2AccessPointCipherType.put(accessPointCipherType.getId(), accessPointCipherType);
            value2AccessPointCipherType.put(accessPointCipherType.getValue(), accessPointCipherType);
        }
    }

    private int id;
    private String value;

    AccessPointCipherType(int id, String value) {
        this.id = id;
        this.value = value;
    }

    /**
     * Returns null for an id that no constant uses, for example 7.
     */
    public static AccessPointCipherType fromId(Integer id) {
        return id2AccessPointCipherType.get(id);
    }

    /**
     * Upper-cases the input first, so "aes" and "Aes" both resolve to AES. An unknown text returns
     * null, and a null argument throws NullPointerException.
     */
    public static AccessPointCipherType fromValue(String value) {
        return value2AccessPointCipherType.get(value.toUpperCase());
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
