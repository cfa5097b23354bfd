/*
 * AccessTokenRequest variant that changes only the operation name, which is held in the public
 * constant METHOD and returned by getMethod.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.authentication.impl.AccessTokenRequest;

public class RefreshDeviceTokenRequest extends AccessTokenRequest {

    public static final String METHOD = "refreshDeviceToken";

    @Override
    public String getMethod() {
        return METHOD;
    }
}
