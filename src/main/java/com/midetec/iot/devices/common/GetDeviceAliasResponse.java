/*
 * Response holding a single device alias string, null until setDeviceAlias stores one.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Response;

public class GetDeviceAliasResponse extends Response {
    private String deviceAlias;

    public String getDeviceAlias() {
        return deviceAlias;
    }

    public void setDeviceAlias(String deviceAlias) {
        this.deviceAlias = deviceAlias;
    }
}
