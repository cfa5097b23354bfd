package com.midetec.iot.authentication.model;

/**
 * TODO-DOC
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
