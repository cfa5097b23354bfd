/*
 * Describes one integration provider entry from XML. Implementation and Network must be present or
 * Simple XML fails to read the entry, while IntegrationLimit is optional.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class IntegrationProviderConfig {

    @Element(name = "Implementation")
    private String implementation;

    @Element(name = "Network")
    private String network;

    /**
     * IntegrationLimit is a boxed Integer, so an absent limit reads as null rather than zero, and
     * nothing in this class puts a default in its place.
     */
    @Element(name = "IntegrationLimit", required = false)
    private Integer integrationLimit;

    public String getImplementation() {
        return implementation;
    }

    public Integer getIntegrationLimit() {
        return integrationLimit;
    }

    public String getNetwork() {
        return network;
    }

    public void setImplementation(String implementation) {
        this.implementation = implementation;
    }

    public void setIntegrationLimit(Integer integrationLimit) {
        this.integrationLimit = integrationLimit;
    }

    public void setNetwork(String network) {
        this.network = network;
    }
}
