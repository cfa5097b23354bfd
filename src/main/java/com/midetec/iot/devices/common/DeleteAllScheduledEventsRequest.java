/*
 * Request that deletes all scheduled events and carries no fields besides its method name.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Request;

public class DeleteAllScheduledEventsRequest extends Request {
    @Override
    public String getMethod() {
        return "deleteAllScheduledEvents";
    }
}
