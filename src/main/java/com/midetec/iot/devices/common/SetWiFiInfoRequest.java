/*
 * Request named setWiFiInfo that holds the settings for a wireless access point: network identity
 * (ssid, bssid, band), key and cipher choices, a password and an apply flag. Each field is a plain
 * property whose getter and setter store and return the value unchanged. Nothing checks the values
 * or how they relate to each other, so callers must supply a consistent combination themselves.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Request;

public class SetWiFiInfoRequest extends Request {
    /**
     * Every field uses a boxed or reference type, so any field never set stays null rather than
     * false or 0.
     */
    private Boolean apply;
    private String band;
    private String bssid;
    /**
     * cipherType and keyType are enums, while encryption and wpaMode are free strings; nothing
     * here ties the two styles together.
     */
    private AccessPointCipherType cipherType;
    private String encryption;
    private Integer keyIndex;
    private AccessPointKeyType keyType;
    private String password;
    private String ssid;
    private Integer wepMode;
    private String wpaMode;

    public Boolean getApply() {
        return this.apply;
    }

    public String getBand() {
        return this.band;
    }

    public String getBssid() {
        return this.bssid;
    }

    public AccessPointCipherType getCipherType() {
        return this.cipherType;
    }

    public String getEncryption() {
        return this.encryption;
    }

    public Integer getKeyIndex() {
        return this.keyIndex;
    }

    public AccessPointKeyType getKeyType() {
        return this.keyType;
    }

    @Override
    public String getMethod() {
        // Fixed method name, returned whatever the field values are.
        return "setWiFiInfo";
    }

    public String getPassword() {
        return this.password;
    }

    public String getSsid() {
        return this.ssid;
    }

    public Integer getWepMode() {
        return this.wepMode;
    }

    public String getWpaMode() {
        return this.wpaMode;
    }

    public void setApply(Boolean apply) {
        this.apply = apply;
    }

    public void setBand(String band) {
        this.band = band;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public void setCipherType(AccessPointCipherType accessPointCipherType) {
        this.cipherType = accessPointCipherType;
    }

    public void setEncryption(String encryption) {
        this.encryption = encryption;
    }

    public void setKeyIndex(Integer keyIndex) {
        this.keyIndex = keyIndex;
    }

    public void setKeyType(AccessPointKeyType accessPointKeyType) {
        this.keyType = accessPointKeyType;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setWepMode(Integer wepMode) {
        this.wepMode = wepMode;
    }

    public void setWpaMode(String wpaMode) {
        this.wpaMode = wpaMode;
    }
}
