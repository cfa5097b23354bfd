package com.jaltatia.libbaseui.base.utils.quicksetup;

/**
 * Phone location for a device setup, in ten-thousandths of a degree; both are null when no
 * location was found.
 */
public class DeviceLocationInfo {
    private Integer longitude;
    private Integer latitude;

    public DeviceLocationInfo() {
    }

    public DeviceLocationInfo(Integer longitude, Integer latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public Integer getLongitude() {
        return longitude;
    }

    public Integer getLatitude() {
        return latitude;
    }
}
