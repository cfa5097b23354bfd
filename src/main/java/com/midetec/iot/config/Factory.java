/*
 * Holds device-related settings read from XML via Simple XML: two timing values in seconds, device
 * type and device lists, discovery agents, and a flag about unknown devices. Every element is
 * optional, so any getter may return null. The class stores values only and performs no scheduling
 * or discovery itself.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class Factory {

    /**
     * The element name states seconds, and the value is stored as read. A missing element gives
     * null, not zero, so callers must pick a default before unboxing.
     */
    @Element(name = "DeviceConfigSupplierInitialDelaySeconds", required = false)
    private Long deviceConfigSupplierInitialDelaySeconds;

    /**
     * Stored as read in seconds. Nothing here rejects zero or negative values, and an absent
     * element leaves null.
     */
    @Element(name = "DeviceConfigSupplierPeriodSeconds", required = false)
    private Long deviceConfigSupplierPeriodSeconds;

    @Element(name = "DeviceTypes", required = false)
    private DeviceTypes deviceTypes;

    @Element(name = "Devices", required = false)
    private Devices devices;

    @Element(name = "DiscoverUnknownDevices", required = false)
    private Boolean discoverUnknownDevices;

    @Element(name = "DiscoveryAgents", required = false)
    private DiscoveryAgents discoveryAgents;

    /**
     * Unlike the other accessors this one has no get prefix. It returns the boxed flag, which is
     * null when DiscoverUnknownDevices is absent, so using it directly as an if condition throws
     * NullPointerException on unboxing.
     */
    public Boolean discoverUnknownDevices() {
        return discoverUnknownDevices;
    }

    public Long getDeviceConfigSupplierInitialDelaySeconds() {
        return deviceConfigSupplierInitialDelaySeconds;
    }

    public Long getDeviceConfigSupplierPeriodSeconds() {
        return deviceConfigSupplierPeriodSeconds;
    }

    public DeviceTypes getDeviceTypes() {
        return deviceTypes;
    }

    public Devices getDevices() {
        return devices;
    }

    public DiscoveryAgents getDiscoveryAgents() {
        return discoveryAgents;
    }

    public void setDeviceConfigSupplierInitialDelaySeconds(Long deviceConfigSupplierInitialDelaySeconds) {
        this.deviceConfigSupplierInitialDelaySeconds = deviceConfigSupplierInitialDelaySeconds;
    }

    public void setDeviceConfigSupplierPeriodSeconds(Long deviceConfigSupplierPeriodSeconds) {
        this.deviceConfigSupplierPeriodSeconds = deviceConfigSupplierPeriodSeconds;
    }

    public void setDeviceTypes(DeviceTypes deviceTypes) {
        this.deviceTypes = deviceTypes;
    }

    public void setDevices(Devices devices) {
        this.devices = devices;
    }

    public void setDiscoverUnknownDevices(Boolean discoverUnknownDevices) {
        this.discoverUnknownDevices = discoverUnknownDevices;
    }

    public void setDiscoveryAgents(DiscoveryAgents discoveryAgents) {
        this.discoveryAgents = discoveryAgents;
    }

}
