/*
 * Requests a new device icon, carrying the icon text and a hash alongside it.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Request;

/**
 * New icon of a device and its hash.
 */
public class SetDeviceIconRequest extends Request {

    private String icon;
    /**
     * Set separately from icon, and nothing here computes it or checks it against the icon.
     */
    private String hash;

    @Override
    public String getMethod() {
        return "setDeviceIcon";
    }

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
