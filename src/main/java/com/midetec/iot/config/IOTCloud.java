/*
 * Holds the IOT cloud connection settings bound from XML, and turns them into an EndpointConfig
 * through toEndpointConfig. That conversion copies the endpoint, uses the single Timeout for both
 * connection and read timeouts, and wraps ClientId and SecretKey as basic-auth username and
 * password. getRegionEndpoint searches the RegionEndpoints list by region name. The security hook
 * runs the secret key and client ID through the inherited updateSecurityConfig, and
 * toEndpointConfig copies whatever values are stored at call time, so it reflects that update only
 * if the hook ran first.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class IOTCloud extends AbstractSecurityConfig {

    @Element(name = "Endpoint", required = false)
    private String endpoint;

    @Element(name = "ClientId", required = false)
    private String clientId;

    @Element(name = "SecretKey", required = false)
    private String secretKey;

    @Element(name = "Timeout", required = false)
    private Integer timeout;

    @Element(name = "VerifyCertificate", required = false)
    private Boolean verifyCertificate;

    @Element(name = "Region", required = false)
    private String region;

    @Element(name = "MasterRegion", required = false)
    private String masterRegion;

    @Element(name = "RegionEndpoints", required = false)
    private RegionEndpoints regionEndpoints;

    /**
     * Region, MasterRegion, RegionEndpoints and VerifyCertificate are not copied, so an
     * EndpointConfig built here carries none of them.
     */
    private void updateValues(EndpointConfig config) {
        config.setEndpoint(endpoint);
        // One Timeout feeds both timeouts, so Timeout 5000 sets connection and read timeouts to
        // 5000 each; an absent element sets both to null.
        config.setConnectionTimeout(timeout);
        config.setReadTimeout(timeout);
        // A new BasicAuthenticationConfig is attached on every call, replacing any authentication
        // the config held before.
        BasicAuthenticationConfig basicAuthenticationConfig = new BasicAuthenticationConfig();
        config.setBasicAuthentication(basicAuthenticationConfig);
        basicAuthenticationConfig.setUsername(clientId);
        basicAuthenticationConfig.setPassword(secretKey);
    }

    public String getClientId() {
        return clientId;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getMasterRegion() {
        return masterRegion;
    }

    public String getRegion() {
        return region;
    }

    /**
     * Returns null when the RegionEndpoints section or its endpoint list is absent.
     */
    public RegionEndpointConfig getRegionEndpoint(String region) {
        if (regionEndpoints == null) {
            return null;
        }
        if (regionEndpoints.getEndpoint() == null) {
            return null;
        }

        // Returns the first entry whose region matches ignoring case, so "EU" finds an entry with
        // region "eu"; a null argument matches nothing, because equalsIgnoreCase returns false for
        // null.
        for (RegionEndpointConfig regionEndpointConfig : regionEndpoints.getEndpoint()) {
            if (regionEndpointConfig.getRegion().equalsIgnoreCase(region)) {
                return regionEndpointConfig;
            }
        }

        return null;
    }

    public RegionEndpoints getRegionEndpoints() {
        return regionEndpoints;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public Integer getTimeout() {
        return timeout;
    }

    public Boolean getVerifyCertificate() {
        return verifyCertificate;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setMasterRegion(String masterRegion) {
        this.masterRegion = masterRegion;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRegionEndpoints(RegionEndpoints regionEndpoints) {
        this.regionEndpoints = regionEndpoints;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }

    public void setVerifyCertificate(Boolean verifyCertificate) {
        this.verifyCertificate = verifyCertificate;
    }

    /**
     * Each call returns a new object, so callers may modify it without touching this
     * configuration.
     */
    public EndpointConfig toEndpointConfig() {
        EndpointConfig config = new EndpointConfig();
        updateValues(config);
        return config;
    }

    /**
     * Processes the secret key first and then the client ID, each only when present, and stores
     * the returned values in their place.
     */
    @Override
    protected void updateSecurityConfigs() {
        if (getSecretKey() != null) {
            setSecretKey(updateSecurityConfig(getSecretKey()));
        }
        if (getClientId() != null) {
            setClientId(updateSecurityConfig(getClientId()));
        }
    }

}
