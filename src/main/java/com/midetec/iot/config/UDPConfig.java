/*
 * Holds UDP settings bound from XML: a socket provider name and a timeout.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;

/**
 * Model for UDP configuration
 */
public class UDPConfig {

    /**
     * Both elements are required by default, so deserialization fails if either one is missing.
     */
    @Element(name = "UDPSocketProvider")
    private String udpSocketProvider;
    @Element(name = "Timeout")
    private Integer timeout;

    public UDPConfig() {
    }

    public Integer getTimeout() {
        return timeout;
    }

    public String getUDPSocketProvider() {
        return udpSocketProvider;
    }

    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }

    public void setUDPSocketProvider(String udpSocketProvider) {
        this.udpSocketProvider = udpSocketProvider;
    }
}
