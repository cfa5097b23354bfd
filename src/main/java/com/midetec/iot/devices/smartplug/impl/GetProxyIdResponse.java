/*
 * Reply holding a proxyId string, which stays null until setProxyId stores a value.
 */
package com.midetec.iot.devices.smartplug.impl;

import com.midetec.iot.common.Response;

public class GetProxyIdResponse extends Response {

    private String proxyId;

    public String getProxyId() {
        return proxyId;
    }

    public void setProxyId(String proxyId) {
        this.proxyId = proxyId;
    }
}
