/*
 * A plain mutable holder of six strings, each with its own getter and setter. Nothing is checked
 * or defaulted, so any field left unset stays null. The fields are independent: setting one never
 * touches another.
 */
package com.jaltatia.cloud.bean.firmware.params;

/**
 * Body of a firmware-list query: the device, its firmware, hardware and OEM ids, its current firmware version and the locale.
 */
public class FirmwareInfoParams {
    private String deviceId;
    private String fwId;
    private String hwId;
    private String oemId;
    /**
     * The current version is kept as text, so no version format or ordering is applied here.
     */
    private String devFwCurrentVer;
    /**
     * The locale is stored exactly as given; no format is enforced.
     */
    private String locale;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getFwId() {
        return fwId;
    }

    public void setFwId(String fwId) {
        this.fwId = fwId;
    }

    public String getHwId() {
        return hwId;
    }

    public void setHwId(String hwId) {
        this.hwId = hwId;
    }

    public String getOemId() {
        return oemId;
    }

    public void setOemId(String oemId) {
        this.oemId = oemId;
    }

    public String getDevFwCurrentVer() {
        return devFwCurrentVer;
    }

    public void setDevFwCurrentVer(String devFwCurrentVer) {
        this.devFwCurrentVer = devFwCurrentVer;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }
}
