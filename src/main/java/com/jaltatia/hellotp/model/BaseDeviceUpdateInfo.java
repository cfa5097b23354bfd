/*
 * Holds firmware-update details for one device: the device context it belongs to and the
 * firmware's release log, type, download URL, version and release date. All values are plain
 * strings stored as given, with no parsing or checking, and the constructor routes the context
 * through its setter so both paths assign the same field.
 */
package com.jaltatia.hellotp.model;

import com.midetec.iot.devices.DeviceContext;

/**
 * Device update information base class
 */
public class BaseDeviceUpdateInfo {

    private DeviceContext deviceContext;
    private String fwReleaseLog;
    private String fwType;
    private String fwUrl;
    private String fwVer;
    private String releaseDate;

    /**
     * Only the context is set here; the firmware fields stay null until their setters are called.
     */
    public BaseDeviceUpdateInfo(DeviceContext deviceContext) {
        setDeviceContext(deviceContext);
    }

    public DeviceContext getDeviceContext() {
        return deviceContext;
    }

    public void setDeviceContext(DeviceContext deviceContext) {
        this.deviceContext = deviceContext;
    }

    public String getFwReleaseLog() {
        return fwReleaseLog;
    }

    public void setFwReleaseLog(String fwReleaseLog) {
        this.fwReleaseLog = fwReleaseLog;
    }

    public String getFwType() {
        return fwType;
    }

    public void setFwType(String fwType) {
        this.fwType = fwType;
    }

    public String getFwUrl() {
        return fwUrl;
    }

    public void setFwUrl(String fwUrl) {
        this.fwUrl = fwUrl;
    }

    public String getFwVer() {
        return fwVer;
    }

    public void setFwVer(String fwVer) {
        this.fwVer = fwVer;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }
}
