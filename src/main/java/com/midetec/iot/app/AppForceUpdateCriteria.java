/*
 * Holds one entry of AppForceUpdate's override list, pairing a device type with its own minimum
 * build and allowed skip count as plain stored values.
 */
package com.midetec.iot.app;

public class AppForceUpdateCriteria {

    private String deviceType;

    private Integer minBuild;

    private Integer skipsAllowed;

    public String getDeviceType() {
        return deviceType;
    }

    public Integer getMinBuild() {
        return minBuild;
    }

    public Integer getSkipsAllowed() {
        return skipsAllowed;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setMinBuild(Integer minBuild) {
        this.minBuild = minBuild;
    }

    public void setSkipsAllowed(Integer skipsAllowed) {
        this.skipsAllowed = skipsAllowed;
    }
}
