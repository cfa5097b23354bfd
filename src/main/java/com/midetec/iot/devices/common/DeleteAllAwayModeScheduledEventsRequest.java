/*
 * Request that deletes every away-mode scheduled event and takes no parameters.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Request;

public class DeleteAllAwayModeScheduledEventsRequest extends Request {

    @Override
    public String getMethod() {
        return "deleteAllAwayModeScheduledEvents";
    }

}
