/*
 * Request with no parameters whose getMethod returns the name getMotionSensorAdcValue.
 */
package com.midetec.iot.devices.smartplug.impl;

import com.midetec.iot.common.Request;

public class GetMotionSensorAdcValueRequest extends Request {

    @Override
    public String getMethod() {
        return "getMotionSensorAdcValue";
    }
}
