/*
 * Holds TDP settings bound from XML by the Simple XML framework: a socket provider name and a
 * timeout.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;

/**
 * Model for TDP configuration
 */
public class TDPConfig {

    /**
     * Both elements are required by default, so a document missing either one fails to
     * deserialize.
     */
    @Element(name = "TDPSocketProvider")
    private String tdpSocketProvider;
    @Element(name = "Timeout")
    private Integer timeout;

    public TDPConfig() {
    }

    public String getTDPSocketProvider() {
        return tdpSocketProvider;
    }

    public Integer getTimeout() {
        return timeout;
    }

    public void setTDPSocketProvider(String tdpSocketProvider) {
        this.tdpSocketProvider = tdpSocketProvider;
    }

    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }
}
