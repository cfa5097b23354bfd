/*
 * Subclass of GetScheduleRequest that only changes its method name to "getDndRules".
 */
package com.midetec.iot.devices.common;

public class GetDndRulesRequest extends GetScheduleRequest {
    @Override
    public String getMethod() {
        return "getDndRules";
    }
}
