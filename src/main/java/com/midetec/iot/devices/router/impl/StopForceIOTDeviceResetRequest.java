/*
 * Request carrying one optional network type, sent under the fixed method string
 * stopForceIOTDeviceReset.
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.Request;

/**
 * Will stop the force Reset of the device.
 */
public class StopForceIOTDeviceResetRequest extends Request {

    /**
     * Boxed Integer, so it can stay null when never set; the meaning of each number is not defined
     * here.
     */
    private Integer networkType;

    public StopForceIOTDeviceResetRequest() {

    }

    @Override
    public String getMethod() {
        return "stopForceIOTDeviceReset";
    }

    public Integer getNetworkType() {
        return networkType;
    }

    public void setNetworkType(Integer networkType) {
        this.networkType = networkType;
    }
}
