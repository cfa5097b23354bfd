/*
 * Holds the icon string and its hash as returned; the class neither decodes the icon nor checks
 * the hash against it.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Response;

/**
 * Icon of a device and its hash.
 */
public class GetDeviceIconResponse extends Response {

    private String icon;
    private String hash;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }
}
