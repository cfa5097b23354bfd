/*
 * Request whose getMethod() names the method "getSchedule"; GetDndRulesRequest extends it.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Request;

public class GetScheduleRequest extends Request {
    @Override
    public String getMethod() {
        return "getSchedule";
    }
}
