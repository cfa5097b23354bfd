/*
 * Request named "closeIOTNetworkEnrollment" with one optional Integer networkType, which stays
 * null until setNetworkType is called.
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.Request;

public class CloseIOTNetworkEnrollmentRequest extends Request {

    private Integer networkType;

    public String getMethod() {
        return "closeIOTNetworkEnrollment";
    }

    public Integer getNetworkType() {
        return networkType;
    }

    public void setNetworkType(Integer networkType) {
        this.networkType = networkType;
    }
}
