/*
 * Request to delete one do-not-disturb rule, reusing the single-event delete fields.
 */
package com.midetec.iot.devices.common;

public class DeleteDndRuleRequest extends DeleteScheduledEventRequest {
    @Override
    public String getMethod() {
        return "deleteDndRule";
    }
}
