/*
 * Pairs an optional Region string with a nested Endpoint element that Simple XML maps onto an
 * EndpointConfig object. Either field is null when its element is absent.
 */
package com.midetec.iot.config.ingress;

import com.midetec.iot.config.EndpointConfig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Ingress endpoint serving one region.
 */
@Root
public class RegionalEndpointConfig {

    @Element(name = "Region", required = false)
    private String region;

    /**
     * Declared as an object, so Endpoint must be a nested element with its own children, not plain
     * text.
     */
    @Element(name = "Endpoint", required = false)
    private EndpointConfig endpoint;

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public EndpointConfig getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(EndpointConfig endpoint) {
        this.endpoint = endpoint;
    }
}
