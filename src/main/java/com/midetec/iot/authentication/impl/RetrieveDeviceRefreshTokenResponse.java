/*
 * Response wrapping one DeviceRefreshToken object, stored and returned by reference through its
 * accessors and null until set.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.DeviceRefreshToken;
import com.midetec.iot.common.Response;

public class RetrieveDeviceRefreshTokenResponse extends Response {

    private DeviceRefreshToken deviceRefreshToken;

    public DeviceRefreshToken getDeviceRefreshToken() {
        return deviceRefreshToken;
    }

    public void setDeviceRefreshToken(DeviceRefreshToken deviceRefreshToken) {
        this.deviceRefreshToken = deviceRefreshToken;
    }
}
