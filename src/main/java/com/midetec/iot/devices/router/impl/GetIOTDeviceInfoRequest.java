/*
 * Request for information on one IoT device, chosen by the string id set here; the id is null
 * until setDeviceId runs, and getMethod returns the fixed call name.
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "getIOTDeviceInfo" call.
 */
public class GetIOTDeviceInfoRequest extends Request {

    private String deviceId;

    @Override
    public String getMethod() {
        return "getIOTDeviceInfo";
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
