/*
 * Request to delete one away-mode scheduled event, reusing the single-event delete fields.
 */
package com.midetec.iot.devices.common;

public class DeleteAwayModeScheduledEventRequest extends DeleteScheduledEventRequest {
    @Override
    public String getMethod() {
        return "deleteAwayModeScheduledEvent";
    }
}
