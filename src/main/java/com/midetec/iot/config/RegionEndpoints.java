/*
 * Holds an inline list of endpoint settings, one per Endpoint element; the list is null, not
 * empty, when no Endpoint element appears.
 */
package com.midetec.iot.config;

import java.util.List;

import org.simpleframework.xml.ElementList;

public class RegionEndpoints
{
    @ElementList(entry = "Endpoint", inline = true, name = "Endpoint", required = false)
    private List<RegionEndpointConfig> endpoint;

    public List<RegionEndpointConfig> getEndpoint()
    {
        return endpoint;
    }

    public void setEndpoint(List<RegionEndpointConfig> endpoint)
    {
        this.endpoint = endpoint;
    }
}
