package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.CountryRegionMapping;
import com.midetec.iot.common.Request;

/**
 * Represents a request to update a country region mapping. This request is used
 * to modify existing country-to-region mappings in the system.
 */
public class UpdateCountryRegionMappingRequest extends Request {
    
    /**
     * The country region mapping details to be updated.
     */
    private CountryRegionMapping countryRegionMapping;

    /**
     * Gets the country region mapping to be updated.
     * 
     * @return The country region mapping details
     */
    public CountryRegionMapping getCountryRegionMapping() {
        // Returns null until the setter has been called, since the field has no initial value.
        return countryRegionMapping;
    }

    /**
     * Gets the method name for this request.
     * 
     * @return The method name "updateCountryRegionMapping"
     */
    @Override
    public String getMethod() {
        // This fixed string names the operation the request carries. Changing it changes which
        // operation is asked for, so it must stay in step with whatever dispatches on the method
        // name.
        return "updateCountryRegionMapping";
    }

    /**
     * Sets the country region mapping to be updated.
     * 
     * @param countryRegionMapping The updated country region mapping details
     */
    public void setCountryRegionMapping(CountryRegionMapping countryRegionMapping) {
        // Assigns the reference directly with no validation, so passing null leaves the request
        // without a mapping to update.
        this.countryRegionMapping = countryRegionMapping;
    }
}
