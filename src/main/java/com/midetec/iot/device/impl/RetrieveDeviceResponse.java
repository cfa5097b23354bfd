/*
 * Response that holds one DeviceContextImpl, the device type the reset and update requests also
 * use; it is null until set.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.Response;
import com.midetec.iot.context.DeviceContextImpl;

public class RetrieveDeviceResponse extends Response {
    private DeviceContextImpl device;
    public DeviceContextImpl getDevice(){
        return this.device;
    }

    public void setDevice(DeviceContextImpl            device){
        this.device = device;
    }
}
