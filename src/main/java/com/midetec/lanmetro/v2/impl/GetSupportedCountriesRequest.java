package com.midetec.lanmetro.v2.impl;

import com.midetec.iot.common.Request;

/**
 * Get the countries supported by the service
 */
public class GetSupportedCountriesRequest extends Request {

    @Override
    public String getMethod() {
        // Method name the dispatcher matches on; it has to equal the case label exactly, spelling
        // and case included.
        return "getSupportedCountries";
    }
}
