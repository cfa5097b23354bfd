/*
 * Request carrying one proxyId string, which stays null until set. getMethod returns the fixed
 * name setProxyId.
 */
package com.midetec.iot.devices.smartplug.impl;

import com.midetec.iot.common.Request;

public class SetProxyIdRequest extends Request {

    private String proxyId;

    @Override
    public String getMethod() {
        return "setProxyId";
    }

    public String getProxyId() {
        return proxyId;
    }

    public void setProxyId(String proxyId) {
        this.proxyId = proxyId;
    }
}
