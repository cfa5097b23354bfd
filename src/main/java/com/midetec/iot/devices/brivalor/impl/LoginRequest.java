/*
 * Field-less request whose only behaviour is reporting login as its method name.
 */
package com.midetec.iot.devices.brivalor.impl;

import com.midetec.iot.common.Request;

public class LoginRequest extends Request {

    @Override
    public String getMethod() {
        return "login";
    }
}
