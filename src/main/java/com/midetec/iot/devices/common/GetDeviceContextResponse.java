/*
 * Response that exposes its device context through the DeviceContext interface while storing the
 * concrete DeviceContextImpl type.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Response;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;

public class GetDeviceContextResponse extends Response {
    private DeviceContextImpl deviceContext;

    public DeviceContext getDeviceContext() {
        return deviceContext;
    }

    /**
     * The cast accepts only a DeviceContextImpl or null; any other DeviceContext implementation
     * throws ClassCastException.
     */
    public void setDeviceContext(DeviceContext deviceContext) {
        this.deviceContext = (DeviceContextImpl) deviceContext;
    }
}
