/*
 * Request named "controlIOTDevice" that carries a list of DeviceControl entries, each pairing a
 * ControlCategory with an Integer config. The setter stores the list reference exactly as it is
 * passed.
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.Request;

import java.util.List;

public class ControlIOTDeviceRequest extends Request {

    private List<DeviceControl> deviceControls;

    public List<DeviceControl> getDeviceControls() {
        return deviceControls;
    }

    public String getMethod() {
        return "controlIOTDevice";
    }

    public void setDeviceControls(List<DeviceControl> deviceControls) {
        this.deviceControls = deviceControls;
    }
}
