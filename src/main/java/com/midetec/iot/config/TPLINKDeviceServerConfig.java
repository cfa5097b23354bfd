/*
 * Groups two optional endpoint settings for device servers, DeviceServer and DeviceSefServer. Each
 * is parsed from XML into an EndpointConfig and is left null when its element is absent.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class TPLINKDeviceServerConfig {

    @Element(name = "DeviceServer", required = false)
    private EndpointConfig deviceServer;

    /**
     * The XML element must be spelled exactly DeviceSefServer for this field to be filled.
     */
    @Element(name = "DeviceSefServer", required = false)
    private EndpointConfig deviceSefServer;

    public TPLINKDeviceServerConfig() {
    }

    public EndpointConfig getDeviceSefServer() {
        return deviceSefServer;
    }

    public EndpointConfig getDeviceServer() {
        return deviceServer;
    }

    public void setDeviceSefServer(EndpointConfig deviceSefServer) {
        this.deviceSefServer = deviceSefServer;
    }

    public void setDeviceServer(EndpointConfig deviceServer) {
        this.deviceServer = deviceServer;
    }
}
