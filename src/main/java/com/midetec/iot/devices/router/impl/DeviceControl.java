/*
 * Plain value holder, not a Request, that pairs a ControlCategory with an Integer config.
 * ControlIOTDeviceRequest sends a list of these, and either field may be null when never set.
 */
package com.midetec.iot.devices.router.impl;

public class DeviceControl {
    private Integer config;
    private ControlCategory controlCategory;

    public Integer getConfig() {
        return config;
    }

    public ControlCategory getControlCategory() {
        return controlCategory;
    }

    public void setConfig(Integer config) {
        this.config = config;
    }

    public void setControlCategory(ControlCategory controlCategory) {
        this.controlCategory = controlCategory;
    }
}
