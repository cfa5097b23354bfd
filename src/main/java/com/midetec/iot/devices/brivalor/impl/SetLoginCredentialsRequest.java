package com.midetec.iot.devices.brivalor.impl;

import com.midetec.iot.common.Request;

public class SetLoginCredentialsRequest extends Request {

    @Override
    public String getMethod() {
        return "setLoginCredentials";
    }
}
