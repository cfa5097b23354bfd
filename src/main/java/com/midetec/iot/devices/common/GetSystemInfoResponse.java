package com.midetec.iot.devices.common;

import com.midetec.iot.common.Response;
import com.midetec.iot.devices.DeviceContext;

/**
 * System info of a device, as its device context.
 */
public class GetSystemInfoResponse extends Response {

    private DeviceContext deviceContext;
    private Boolean updating;

    public DeviceContext getDeviceContext() {
        return deviceContext;
    }

    public void setDeviceContext(DeviceContext deviceContext) {
        this.deviceContext = deviceContext;
    }

    public Boolean getUpdating() {
        return updating;
    }

    public void setUpdating(Boolean updating) {
        this.updating = updating;
    }
}
