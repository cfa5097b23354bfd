package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Section of the SDK configuration with the timeouts of device TCP connections and the class that
 * provides their sockets.
 */
@Root
public class TCPConfig {

    @Element(name = "ConnectionTimeout")
    private Integer connectionTimeout;

    @Element(name = "ReadTimeout")
    private Integer readTimeout;

    @Element(name = "TCPSocketProvider", required = false)
    private String tcpSocketProvider;

    public Integer getConnectionTimeout() {
        return connectionTimeout;
    }

    public Integer getReadTimeout() {
        return readTimeout;
    }

    public String getTCPSocketProvider() {
        return tcpSocketProvider;
    }
}
