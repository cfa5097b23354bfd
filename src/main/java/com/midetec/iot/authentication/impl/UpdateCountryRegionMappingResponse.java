package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.CountryRegionMapping;
import com.midetec.iot.common.Response;

/**
 * Response object containing the updated country region mapping.
 * This response encapsulates the result of updating a country region mapping.
 */
public class UpdateCountryRegionMappingResponse extends Response {
    
    /**
     * The updated country region mapping object.
     */
    private CountryRegionMapping countryRegionMapping;

    /**
     * Gets the updated country region mapping.
     * 
     * @return The country region mapping object
     */
    public CountryRegionMapping getCountryRegionMapping() {
        // Returns null when the response was built without a mapping, because the field starts
        // unset and only the setter assigns it.
        return countryRegionMapping;
    }

    /**
     * Sets the updated country region mapping in the response.
     * 
     * @param countryRegionMapping The country region mapping to include in the response
     */
    public void setCountryRegionMapping(CountryRegionMapping countryRegionMapping) {
        // Keeps the reference as passed; no check is made, and null is accepted and stored.
        this.countryRegionMapping = countryRegionMapping;
    }
}
