/*
 * Request for retrieveDeviceRefreshToken that has no parameters, only the overridden name.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.common.Request;

public class RetrieveDeviceRefreshTokenRequest extends Request {

    @Override
    public String getMethod() {
        return "retrieveDeviceRefreshToken";
    }
}
