/*
 * Holds six independent String fields, each with a plain getter and setter; nothing checks format
 * or presence, so any field may stay null.
 */
package com.midetec.tplink.appserver.internal;

class GetIntlFwVersionsReq {
    /**
     * Kept as the raw text the caller supplies, because the class never parses or compares version
     * strings.
     */
    private String devFwCurrentVer;
    private String deviceId;
    private String fwId;
    private String hwId;
    /**
     * Any String is accepted here, because no locale format is enforced.
     */
    private String locale;
    private String oemId;

    public String getDevFwCurrentVer() {
        return this.devFwCurrentVer;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getFwId() {
        return this.fwId;
    }

    public String getHwId() {
        return this.hwId;
    }

    public String getLocale() {
        return this.locale;
    }

    public String getOemId() {
        return this.oemId;
    }

    public void setDevFwCurrentVer(String devFwCurrentVer) {
        this.devFwCurrentVer = devFwCurrentVer;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFwId(String fwId) {
        this.fwId = fwId;
    }

    public void setHwId(String hwId) {
        this.hwId = hwId;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setOemId(String oemId) {
        this.oemId = oemId;
    }
}
