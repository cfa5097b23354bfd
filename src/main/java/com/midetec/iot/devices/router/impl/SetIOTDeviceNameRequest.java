/*
 * Request carrying a single device name, always reported under the fixed method string
 * setIOTDeviceName whatever name is set.
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.Request;

/**
 * Will set the IOT device name
 */
public class SetIOTDeviceNameRequest extends Request {

    private String iotDeviceName;

    public SetIOTDeviceNameRequest() {
    }

    public String getIotDeviceName() {
        return iotDeviceName;
    }

    @Override
    public String getMethod() {
        return "setIOTDeviceName";
    }

    public void setIotDeviceName(String iotDeviceName) {
        this.iotDeviceName = iotDeviceName;
    }
}
