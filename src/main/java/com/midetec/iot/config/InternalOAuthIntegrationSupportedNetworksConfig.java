/*
 * Reads a list of supported-network entries for internal OAuth integration from XML, mapping each
 * entry to InternalOAuthIntegrationSupportedNetworkConfig.
 */
package com.midetec.iot.config;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class InternalOAuthIntegrationSupportedNetworksConfig {

    public List<InternalOAuthIntegrationSupportedNetworkConfig> getInternalOAuthIntegrationSupportedNetworkList() {
        return internalOAuthIntegrationSupportedNetworkList;
    }

    public void setInternalOAuthIntegrationSupportedNetworkList(List<InternalOAuthIntegrationSupportedNetworkConfig> internalOAuthIntegrationSupportedNetworkList) {
        this.internalOAuthIntegrationSupportedNetworkList = internalOAuthIntegrationSupportedNetworkList;
    }

    /**
     * The entries appear inline, directly under this element with no wrapper. Because the list is
     * not required, the getter can return null when no entries are given.
     */
    @ElementList(inline = true, required = false, name = "InternalOAuthIntegrationSupportedNetwork", entry = "InternalOAuthIntegrationSupportedNetwork")
    private List<InternalOAuthIntegrationSupportedNetworkConfig> internalOAuthIntegrationSupportedNetworkList;
}
