/*
 * Holds the RegionalEndpoint entries of one ingress section, read inline from repeated XML
 * elements; IngressConfig scans this list by region.
 */
package com.midetec.iot.config.ingress;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class IngressEndpointConfig {
    @ElementList(entry = "RegionalEndpoint", inline = true, name = "RegionalEndpoint", required = false)
    private List<RegionalEndpointConfig> endpoints;

    public List<RegionalEndpointConfig> getEndpoints() {
        return endpoints;
    }

    public void setEndpoints(List<RegionalEndpointConfig> endpoints) {
        this.endpoints = endpoints;
    }
}
