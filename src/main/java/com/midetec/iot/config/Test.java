/*
 * Holds test-run settings parsed from XML: a required config location plus an optional namespace
 * and optional stub settings. The stub type, stub location and stub URL are independent optional
 * elements. Nothing here checks which of them are set or whether they agree with the chosen
 * StubType.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;

/**
 * For holding IOT Service test specific configurations
 */
public class Test {

    /**
     * Location of the config
     */
    @Element(name = "ConfigLocation")
    private String configLocation;

    /**
     * Namespace of the config
     */
    @Element(name = "Namespace", required = false)
    private String namespace;

    /**
     * Type for stubService
     *
     * @see StubType
     */
    @Element(name = "StubType", required = false)
    private StubType stubType;

    /**
     * Location of the stub config.
     */
    @Element(name = "StubLocation", required = false)
    private String stubLocation;

    /**
     * Url serving the stub config.
     */
    @Element(name = "StubUrl", required = false)
    private String stubUrl;

    public Test() {
    }

    /**
     * ConfigLocation is the only required element, so this value is non-null after a successful
     * parse. Every other getter here may return null.
     */
    public String getConfigLocation() {
        return configLocation;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getStubLocation() {
        return stubLocation;
    }

    public StubType getStubType() {
        return stubType;
    }

    public String getStubUrl() {
        return stubUrl;
    }

    public void setConfigLocation(String configLocation) {
        this.configLocation = configLocation;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public void setStubLocation(String stubLocation) {
        this.stubLocation = stubLocation;
    }

    public void setStubType(StubType stubType) {
        this.stubType = stubType;
    }

    public void setStubUrl(String stubUrl) {
        this.stubUrl = stubUrl;
    }
}
