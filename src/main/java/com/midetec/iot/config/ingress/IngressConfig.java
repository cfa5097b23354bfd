/*
 * Binds an XML root with optional ExternalIngress and InternalIngress sections and finds, for a
 * given region, the endpoint of either section. Both region-taking getters call one shared lookup.
 * It rejects a missing region and returns null when the section, its list or a matching entry is
 * absent. On a match it returns a fresh EndpointConfig rather than the configured object.
 */
package com.midetec.iot.config.ingress;

import com.midetec.common.exceptions.IOTRuntimeException;
import com.midetec.iot.config.EndpointConfig;
import com.midetec.iot.config.util.ConfigUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class IngressConfig {
    @Element(name = "ExternalIngress", required = false)
    private IngressEndpointConfig externalIngress;

    @Element(name = "InternalIngress", required = false)
    private IngressEndpointConfig internalIngress;

    private EndpointConfig getEndpointConfig(IngressEndpointConfig ingressConfig, String region) {
        // Both thrown errors below use this one code, so only the message tells a missing region
        // from a missing endpoint.
        Integer errorCode = -99000;
        if (region == null || ConfigUtils.isEmpty(region)) {
            throw new IOTRuntimeException(
                    errorCode,
                    "region is required");
        }
        if (ingressConfig == null) {
            return null;
        }

        if (ingressConfig.getEndpoints() == null) {
            return null;
        }

        // Matching uses equals, so it is exact and case-sensitive. Entries with an empty region
        // are skipped, and the first match wins: with two entries for "east", the later one is
        // never read.
        for (RegionalEndpointConfig regionalConfig : ingressConfig.getEndpoints()) {
            if (ConfigUtils.isEmpty(regionalConfig.getRegion())) {
                continue;
            } else if (region.equals(regionalConfig.getRegion())) {
                if (regionalConfig.getEndpoint() == null) {
                    throw new IOTRuntimeException(errorCode, "region endpoint is not configured");
                }

                // Prepare return config to avoid potential pollution by caller
                EndpointConfig endpointConfig = new EndpointConfig();
                endpointConfig.mergeFrom(regionalConfig.getEndpoint());
                return endpointConfig;
            }
        }

        // No entry carried the region, so null here means absent, unlike the exception for a
        // matched entry that has no endpoint.
        return null;
    }

    public IngressEndpointConfig getExternalIngress() {
        return externalIngress;
    }

    public IngressEndpointConfig getInternalIngress() {
        return internalIngress;
    }

    public void setExternalIngress(IngressEndpointConfig externalIngress) {
        this.externalIngress = externalIngress;
    }

    public void setInternalIngress(IngressEndpointConfig internalIngress) {
        this.internalIngress = internalIngress;
    }

    /**
     * Unlike the no-argument getter, this returns a separate copy on each call, for one region.
     */
    public EndpointConfig getExternalIngress(String region) {
        return getEndpointConfig(externalIngress, region);
    }

    public EndpointConfig getInternalIngress(String region) {
        return getEndpointConfig(internalIngress, region);
    }
}
