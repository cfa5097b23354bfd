package com.midetec.iot.devices.brivalor.model;

/**
 * Access control info as read from or sent to a device or the cloud.
 */
public class AccessControlInfo {

    private String macAddress;
    private String name;

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
