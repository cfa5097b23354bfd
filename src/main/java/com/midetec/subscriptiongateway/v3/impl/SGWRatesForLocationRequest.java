package com.midetec.subscriptiongateway.v3.impl;

/**
 * Request for the tax rates of a location.
 */
public class SGWRatesForLocationRequest extends SGWRequest {

    @Override
    public String getMethod() {
        return "ratesForLocation";
    }
}
