/*
 * Binds an app-server configuration block from XML in which every element is optional, and after
 * parsing builds an endpoint-to-region lookup from the nested endpoint list. The Simple XML
 * framework first fills the annotated fields and then calls the @Commit method, which fills
 * APPSERVER_REGION_MAP. getRegion reads only that map, so it answers null until commit has run or
 * when no endpoints were given. merge lays another instance's non-null fields over this one by
 * reflection, and this also carries over the other instance's lookup map.
 */
package com.midetec.iot.config;

import com.midetec.iot.config.traits.Mergeable;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Commit;

@Root
public class TPLINKAppServer implements Mergeable {

    @Element(name = "AppType", required = false)
    private String appType;
    @Element(name = "IOTServiceKey", required = false)
    private String iotServiceKey;
    @Element(name = "Endpoint", required = false)
    private String endpoint;
    @Element(name = "AccessKey", required = false)
    private String accessKey;
    @Element(name = "SecretKey", required = false)
    private String secretKey;
    @Element(name = "IsMock", required = false)
    private Boolean isMock;
    @Element(name = "AppPackageName", required = false)
    private String appPackageName;
    @Element(name = "Timeout", required = false)
    private Integer timeout;
    @Element(name = "EndpointParams", required = false)
    private AppServerParams endpointParams;
    @Element(name = "AppServerEndpoints", required = false)
    private RegionEndpoints appServerEndpoints;
    @Element(name = "VerifyCertificate", required = false)
    private Boolean verifyCertificate;
    @Element(name = "TerminalUUID", required = false)
    private String terminalUUID;
    @Element(name = "TcspVersion", required = false)
    private String tcspVersion;

    /**
     * Built by commit from the AppServerEndpoints list rather than read from XML. It stays null
     * when that list is absent, and setAppServerEndpoints does not rebuild it.
     */
    private Map<String, String> APPSERVER_REGION_MAP;

    public TPLINKAppServer() {
    }

    /**
     * Runs after deserialization and maps each endpoint string to its region. A repeated endpoint
     * keeps the region of its last entry; for example, entries (a, us) then (a, eu) leave a mapped
     * to eu.
     */
    @Commit
    private void commit() {
        if (appServerEndpoints != null && appServerEndpoints.getEndpoint() != null) {
            APPSERVER_REGION_MAP = new HashMap<>();
            Collection<RegionEndpointConfig> regionEndpointConfigs = appServerEndpoints.getEndpoint();
            for (RegionEndpointConfig regionEndpointConfig : regionEndpointConfigs)
                APPSERVER_REGION_MAP.put(regionEndpointConfig.getEndpoint(), regionEndpointConfig.getRegion());
        }

    }

    public String getAccessKey() {
        return accessKey;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public RegionEndpoints getAppServerEndpoints() {
        return appServerEndpoints;
    }

    public String getAppType() {
        return appType;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public AppServerParams getEndpointParams() {
        return endpointParams;
    }

    public String getIotServiceKey() {
        return iotServiceKey;
    }

    public Boolean getMock() {
        return isMock;
    }

    /**
     * Returns null for a null endpoint, for a map that was never built or is empty, and for an
     * endpoint that is not in the list. For example, with a mapped to us, getRegion("a") gives
     * "us" and getRegion("b") gives null.
     */
    public String getRegion(String endpoint) {
        if (endpoint == null || APPSERVER_REGION_MAP == null || APPSERVER_REGION_MAP.isEmpty())
            return null;
        return APPSERVER_REGION_MAP.get(endpoint);
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getTcspVersion() {
        return tcspVersion;
    }

    public String getTerminalUUID() {
        return terminalUUID;
    }

    public Integer getTimeout() {
        return timeout;
    }

    public Boolean getVerifyCertificate() {
        return verifyCertificate;
    }

    /**
     * Expects an instance of this same class, because each field declared here is read from it. A
     * field that is null in the other object leaves this object's value untouched, so values
     * already set here survive a partial overlay.
     */
    @Override
    public void merge(Object object) {
        try {
            for (Field field : this.getClass().getDeclaredFields()) {
                Object value = field.get(object);
                if (value != null) {
                    // Collection-typed fields are appended to rather than replaced, so entries
                    // from both objects are kept. The region map is a Map, not a Collection, so it
                    // is replaced like any other value.
                    if (Collection.class.isAssignableFrom(field.getType())) {
                        Collection sourceValue = (Collection) field.get(this);
                        sourceValue.addAll((Collection) value);
                        field.set(this, sourceValue);
                    } else {
                        field.set(this, value);
                    }
                }
            }
        } catch (Exception e) {
            // Reflection failures, such as being passed an object of another class, are rethrown
            // as an unchecked exception that wraps the cause.
            throw new RuntimeException(e);
        }
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public void setAppServerEndpoints(RegionEndpoints regionEndpoints) {
        this.appServerEndpoints = regionEndpoints;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setEndpointParams(AppServerParams endpointParams) {
        this.endpointParams = endpointParams;
    }

    public void setIotServiceKey(String iotServiceKey) {
        this.iotServiceKey = iotServiceKey;
    }

    public void setMock(Boolean isMock) {
        this.isMock = isMock;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setTcspVersion(String tcspVersion) {
        this.tcspVersion = tcspVersion;
    }

    public void setTerminalUUID(String terminalUUID) {
        this.terminalUUID = terminalUUID;
    }

    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }

    public void setVerifyCertificate(Boolean verifyCertificate) {
        this.verifyCertificate = verifyCertificate;
    }
}
