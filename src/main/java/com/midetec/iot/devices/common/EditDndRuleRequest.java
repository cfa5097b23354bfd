/*
 * Reuses UpdateScheduledEventRequest's data and changes only the method name to editDndRule.
 */
package com.midetec.iot.devices.common;

public class EditDndRuleRequest extends UpdateScheduledEventRequest{
    @Override
    public String getMethod() {
        return "editDndRule";
    }
}
