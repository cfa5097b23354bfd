/*
 * Response wrapping one DeviceRegion through a plain getter and setter; the value is null until
 * setDeviceRegion is called.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.Response;
import com.midetec.iot.device.model.DeviceRegion;

public class GetDeviceRegionResponse extends Response {

    private DeviceRegion deviceRegion;

    public DeviceRegion getDeviceRegion() {
        return deviceRegion;
    }

    public void setDeviceRegion(DeviceRegion deviceRegion) {
        this.deviceRegion = deviceRegion;
    }
}
