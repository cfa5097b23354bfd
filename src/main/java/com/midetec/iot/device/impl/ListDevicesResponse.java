/*
 * ListingResponse of DeviceContextImpl that also declares its own devices list, which is set and
 * returned by reference with no copy.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.iot.context.DeviceContextImpl;

import java.util.List;

public class ListDevicesResponse extends ListingResponse<DeviceContextImpl> {

    private List<DeviceContextImpl> devices;

    public List<DeviceContextImpl> getDevices() {
        return devices;
    }

    public void setDevices(List<DeviceContextImpl> devices) {
        this.devices = devices;
    }
}
