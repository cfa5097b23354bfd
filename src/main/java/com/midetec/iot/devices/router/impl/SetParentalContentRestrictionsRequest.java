/*
 * Request with no fields of its own; its only behaviour is returning the constant method string
 * setParentalContentRestrictions.
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.Request;

public class SetParentalContentRestrictionsRequest extends Request {
    public SetParentalContentRestrictionsRequest() {
    }

    @Override
    public String getMethod() {
        return "setParentalContentRestrictions";
    }
}
