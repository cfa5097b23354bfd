/*
 * Response that adds a list of device contexts; the setter stores the given list reference and the
 * getter returns that same list.
 */
package com.midetec.lanmetro.v3.impl;

import com.midetec.iot.common.Response;
import com.midetec.iot.context.DeviceContextImpl;

import java.util.List;

public class KCAddDeviceToSubscriptionResponse extends Response {
    private List<DeviceContextImpl> devices;

    public List<DeviceContextImpl> getDevices() {
        return devices;
    }

    public void setDevices(List<DeviceContextImpl> devices) {
        this.devices = devices;
    }
}
