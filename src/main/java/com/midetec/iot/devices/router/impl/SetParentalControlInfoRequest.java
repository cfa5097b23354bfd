/*
 * Request with no fields of its own, returning the constant method string setParentalControlInfo.
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.Request;

public class SetParentalControlInfoRequest extends Request {
    public SetParentalControlInfoRequest() {
    }

    @Override
    public String getMethod() {
        return "setParentalControlInfo";
    }
}
