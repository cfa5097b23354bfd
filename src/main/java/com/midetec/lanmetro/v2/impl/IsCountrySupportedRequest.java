/*
 * Request asking whether one country is supported, named to the service by the method string
 * "isCountrySupported" and carrying a single country code string.
 */
package com.midetec.lanmetro.v2.impl;

import com.midetec.iot.common.Request;

/**
 * Determine if a country is supported by the service.
 */
public class IsCountrySupportedRequest extends Request {

    private String countryCode;

    public static builder builder() {
        return new builder();
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    @Override
    public String getMethod() {
        return "isCountrySupported";
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Obtained only through IsCountrySupportedRequest.builder(), since the constructor is private.
     * Each build() call creates a fresh request, and a country code that was never set stays null
     * because nothing checks it.
     */
    public static final class builder {

        private String countryCode;

        public IsCountrySupportedRequest build() {
            IsCountrySupportedRequest request = new IsCountrySupportedRequest();
            request.setCountryCode(this.countryCode);
            return request;
        }

        public builder countryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        private builder() {
        }
    }
}
