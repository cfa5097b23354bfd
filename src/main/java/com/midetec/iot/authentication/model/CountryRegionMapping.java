package com.midetec.iot.authentication.model;

/**
 * Country region mapping as read from or sent to a device or the cloud.
 */
public class CountryRegionMapping {

    private String region;

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
