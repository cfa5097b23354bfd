/*
 * Response wrapping one DeviceContextImpl under the property name deviceContext; the value is null
 * until setDeviceContext is called.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.Response;
import com.midetec.iot.context.DeviceContextImpl;

public class GetDeviceInfoResponse extends Response {

    private DeviceContextImpl deviceContext;

    public DeviceContextImpl getDeviceContext() {
        return deviceContext;
    }

    public void setDeviceContext(DeviceContextImpl deviceContext) {
        this.deviceContext = deviceContext;
    }
}
