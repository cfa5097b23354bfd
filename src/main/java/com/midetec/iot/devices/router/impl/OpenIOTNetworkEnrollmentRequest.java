/*
 * Request that opens enrollment on an IoT network for a number of seconds, with the same two raw
 * Integer parameters as the forced reset request; both are null until set, and getMethod gives the
 * fixed call name.
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "openIOTNetworkEnrollment" call.
 */
public class OpenIOTNetworkEnrollmentRequest extends Request {

    private Integer networkType;
    /**
     * No range or sign check here; zero or a negative count is passed on as given.
     */
    private Integer seconds;

    @Override
    public String getMethod() {
        return "openIOTNetworkEnrollment";
    }

    public Integer getNetworkType() {
        return networkType;
    }

    public void setNetworkType(Integer networkType) {
        this.networkType = networkType;
    }

    public Integer getSeconds() {
        return seconds;
    }

    public void setSeconds(Integer seconds) {
        this.seconds = seconds;
    }
}
