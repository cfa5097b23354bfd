package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.Request;

/**
 * Request with no parameters; only the method name "getTallaDorCredentials" identifies the call.
 */
public class GetTallaDorCredentialsRequest extends Request {

    public String getMethod() {
        return "getTallaDorCredentials";
    }
}
