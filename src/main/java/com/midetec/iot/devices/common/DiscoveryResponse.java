/*
 * Response carrying the list of device contexts, stored and returned as the same reference.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Response;
import com.midetec.iot.context.DeviceContextImpl;

import java.util.List;

public class DiscoveryResponse extends Response {

    private List<DeviceContextImpl> devices;

    public List<DeviceContextImpl> getDevices() {
        return devices;
    }

    public void setDevices(List<DeviceContextImpl> devices) {
        this.devices = devices;
    }

}
