/*
 * Mutable holder for one firmware entry's metadata, filled through setters and read back through
 * matching getters; every field starts null and stays null until it is set.
 */
package com.midetec.iot.devices.common;

public class Firmware {
    /**
     * The number fields are boxed Integers, so an unset field reads as null rather than zero.
     */
    private Integer fwLocation;
    private String fwReleaseDate;
    private String fwReleaseLog;
    private String fwReleaseLogUrl;
    private String fwTitle;
    private Integer fwType;
    private String fwSecureUrl;
    private String fwVersion;

    public Firmware() {
    }

    public Integer getFwLocation() {
        return fwLocation;
    }

    public String getFwReleaseDate() {
        return fwReleaseDate;
    }

    public String getFwReleaseLog() {
        return fwReleaseLog;
    }

    public String getFwReleaseLogUrl() {
        return fwReleaseLogUrl;
    }

    public String getFwTitle() {
        return fwTitle;
    }

    public Integer getFwType() {
        return fwType;
    }

    /**
     * Returns the fwSecureUrl field; this getter and setFwUrl are its only accessors, so
     * accessor-based code sees the property as fwUrl rather than fwSecureUrl.
     */
    public String getFwUrl() {
        return fwSecureUrl;
    }

    public String getFwVersion() {
        return fwVersion;
    }

    public void setFwLocation(Integer fwLocation) {
        this.fwLocation = fwLocation;
    }

    public void setFwReleaseDate(String fwReleaseDate) {
        this.fwReleaseDate = fwReleaseDate;
    }

    public void setFwReleaseLog(String fwReleaseLog) {
        this.fwReleaseLog = fwReleaseLog;
    }

    public void setFwReleaseLogUrl(String fwReleaseLogUrl) {
        this.fwReleaseLogUrl = fwReleaseLogUrl;
    }

    public void setFwTitle(String fwTitle) {
        this.fwTitle = fwTitle;
    }

    public void setFwType(Integer fwType) {
        this.fwType = fwType;
    }

    public void setFwUrl(String fwSecureUrl) {
        this.fwSecureUrl = fwSecureUrl;
    }

    public void setFwVersion(String fwVersion) {
        this.fwVersion = fwVersion;
    }
}
