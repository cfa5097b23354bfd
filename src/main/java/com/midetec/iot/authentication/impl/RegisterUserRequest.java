/*
 * Request for registerUser carrying no parameters of its own.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.common.Request;

public class RegisterUserRequest extends Request {

    @Override
    public String getMethod() {
        return "registerUser";
    }
}
