/*
 * Request with no parameters whose getMethod returns the name getWeekdayRoutine.
 */
package com.midetec.iot.devices.smartplug.impl;

import com.midetec.iot.common.Request;

public class GetWeekdayRoutineRequest extends Request {

    @Override
    public String getMethod() {
        return "getWeekdayRoutine";
    }
}
