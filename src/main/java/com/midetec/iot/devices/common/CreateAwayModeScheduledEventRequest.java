/*
 * Request to create an away-mode scheduled event, carrying the schedule to use under the method
 * name "createAwayModeScheduledEvent".
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Request;

public class CreateAwayModeScheduledEventRequest extends Request {
    private Schedule awayModeSchedule;

    public Schedule getAwayModeSchedule() {
        return awayModeSchedule;
    }

    @Override
    public String getMethod() {
        return "createAwayModeScheduledEvent";
    }

    public void setAwayModeSchedule(Schedule awayModeSchedule) {
        this.awayModeSchedule = awayModeSchedule;
    }
}
