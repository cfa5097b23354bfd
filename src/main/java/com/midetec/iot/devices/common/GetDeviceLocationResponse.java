/*
 * Holds latitude and longitude as Double wrappers, so a missing coordinate is null rather than
 * 0.0; no range check is made on either value.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Response;

/**
 * Location a device reports.
 */
public class GetDeviceLocationResponse extends Response {

    private Double latitude;
    private Double longitude;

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
