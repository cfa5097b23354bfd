/*
 * Field-less request whose only behaviour is reporting logout as its method name.
 */
package com.midetec.iot.devices.brivalor.impl;

import com.midetec.iot.common.Request;

public class LogoutRequest extends Request {

    @Override
    public String getMethod() {
        return "logout";
    }
}
