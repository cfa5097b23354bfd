/*
 * Holds the firmware-list query for one device in six string fields that the caller fills through
 * setters. There are no getters, so only reflection on the fields (the way a field-based JSON
 * serializer works) reads them. A setter that is never called leaves its field null.
 */
package com.midetec.tplink.appserver.internal;

/**
 * Request params for the firmware list of a device.
 */
class GetIntlFwListReq {
    private String deviceId;
    private String fwId;
    private String hwId;
    private String oemId;
    private String devFwCurrentVer;
    private String locale;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFwId(String fwId) {
        this.fwId = fwId;
    }

    public void setHwId(String hwId) {
        this.hwId = hwId;
    }

    public void setOemId(String oemId) {
        this.oemId = oemId;
    }

    public void setDevFwCurrentVer(String devFwCurrentVer) {
        this.devFwCurrentVer = devFwCurrentVer;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }
}
