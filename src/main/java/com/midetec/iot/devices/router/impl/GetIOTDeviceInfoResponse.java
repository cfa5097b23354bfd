/*
 * Response carrying a single DeviceContext in device, whereas GetIOTDeviceListResponse returns
 * DeviceContext entries as a listing.
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.Response;
import com.midetec.iot.devices.DeviceContext;

public class GetIOTDeviceInfoResponse extends Response {

    private DeviceContext device;

    public DeviceContext getDevice() {
        return device;
    }

    public void setDevice(DeviceContext device) {
        this.device = device;
    }

}
