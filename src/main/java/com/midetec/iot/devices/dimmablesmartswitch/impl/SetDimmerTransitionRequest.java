/*
 * Request with no fields of its own, naming the setDimmerTransition call.
 */
package com.midetec.iot.devices.dimmablesmartswitch.impl;

import com.midetec.iot.common.Request;

public class SetDimmerTransitionRequest extends Request {

    @Override
    public String getMethod() {
        return "setDimmerTransition";
    }
}
