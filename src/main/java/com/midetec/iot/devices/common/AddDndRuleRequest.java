/*
 * Request to add a do-not-disturb rule, reusing the scheduled-event creation fields.
 */
package com.midetec.iot.devices.common;

public class AddDndRuleRequest extends CreateScheduledEventRequest {
    @Override
    public String getMethod() {
        return "addDndRule";
    }
}
