/*
 * Requests a new device location as latitude and longitude.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Request;

/**
 * New location of a device.
 */
public class SetDeviceLocationRequest extends Request {

    /**
     * Doubles, so fractional values are kept. No range is checked, so 200.5 is stored as given.
     */
    private Double latitude;
    private Double longitude;

    @Override
    public String getMethod() {
        return "setDeviceLocation";
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
