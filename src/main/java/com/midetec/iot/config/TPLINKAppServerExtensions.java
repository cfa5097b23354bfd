/*
 * Holds an app-server override block parsed from XML. Endpoint and Timeout are required, while the
 * endpoint parameters and the mock flag are optional and stay null when absent.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class TPLINKAppServerExtensions {

    /**
     * A missing Endpoint or Timeout element makes deserialization fail, unlike TPLINKAppServer,
     * where every element is optional.
     */
    @Element(name = "Endpoint")
    private String endpoint;
    @Element(name = "Timeout")
    private Integer timeout;
    @Element(name = "EndpointParams", required = false)
    private AppServerParams endpointParams;
    @Element(name = "IsMock", required = false)
    private Boolean isMock;

    public TPLINKAppServerExtensions() {
    }

    public String getEndpoint() {
        return endpoint;
    }

    public AppServerParams getEndpointParams() {
        return endpointParams;
    }

    public Boolean getMock() {
        return isMock;
    }

    public Integer getTimeout() {
        return timeout;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setEndpointParams(AppServerParams endpointParams) {
        this.endpointParams = endpointParams;
    }


    public void setMock(Boolean isMock) {
        this.isMock = isMock;
    }

    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }
}
