/*
 * Request named login; it adds no fields to Request.
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.Request;

public class LoginRequest extends Request {

    @Override
    public String getMethod() {
        return "login";
    }
}
