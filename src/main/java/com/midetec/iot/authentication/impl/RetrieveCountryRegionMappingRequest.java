/*
 * Holds one country string for the lookup. No format check is made, so any value, null included,
 * is stored exactly as given.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "retrieveCountryRegionMapping" call.
 */
public class RetrieveCountryRegionMappingRequest extends Request {

    private String country;

    @Override
    public String getMethod() {
        return "retrieveCountryRegionMapping";
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
