/*
 * Request for getDeviceList with one optional Boolean flag, verbose, which stays null rather than
 * false until set.
 */
package com.midetec.iot.devices.hub.impl;

import com.midetec.iot.common.Request;

public class GetDeviceListRequest extends Request {

    private Boolean verbose;

    @Override
    public String getMethod() {
        return "getDeviceList";
    }

    public Boolean getVerbose() {
        return verbose;
    }

    public void setVerbose(Boolean verbose) {
        this.verbose = verbose;
    }
}
