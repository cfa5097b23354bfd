/*
 * Response wrapping a single CountryRegionMapping object; the field is null until
 * setCountryRegionMapping stores one, and the getter returns that same reference.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.CountryRegionMapping;
import com.midetec.iot.common.Response;

public class RetrieveCountryRegionMappingResponse extends Response {
    private CountryRegionMapping countryRegionMapping;

    public CountryRegionMapping getCountryRegionMapping() {
        return countryRegionMapping;
    }

    public void setCountryRegionMapping(CountryRegionMapping countryRegionMapping) {
        this.countryRegionMapping = countryRegionMapping;
    }
}
