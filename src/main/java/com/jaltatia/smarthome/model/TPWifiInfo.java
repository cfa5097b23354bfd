/*
 * Serializable holder for a Wi-Fi network's SSID, key and numeric key type, filled through either
 * the constructors or the setters.
 */
package com.jaltatia.smarthome.model;

import java.io.Serializable;

public class TPWifiInfo implements Serializable {
    private static final long serialVersionUID = -4242026790766636567L;
    
    private String ssid;
    private String key;
    private int keyType;

    public TPWifiInfo() {
    }

    public String getKey() {
        return key;
    }

    public int getKeyType() {
        return keyType;
    }

    public String getSsid() {
        return ssid;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public TPWifiInfo(String ssid, String key) {
        super();
        this.ssid = ssid;
        this.key = key;
        // -1 is the key type when no security value is given; the no-argument constructor leaves
        // it at 0.
        this.keyType = -1;
    }
    
    public TPWifiInfo(String ssid, String key, int security) {
        super();
        this.ssid = ssid;
        this.key = key;
        this.keyType = security;
    }

}
