/*
 * Pairs an optional Region string with an optional Endpoint string, both read as plain text; a
 * missing element leaves its field null. Unlike the ingress RegionalEndpointConfig, the endpoint
 * here is only a string.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Endpoint serving one region.
 */
@Root
public class RegionEndpointConfig {

    @Element(name = "Region", required = false)
    private String region;

    @Element(name = "Endpoint", required = false)
    private String endpoint;

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }
}
