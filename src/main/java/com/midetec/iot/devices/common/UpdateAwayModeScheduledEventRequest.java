/*
 * Request with method name "updateAwayModeScheduledEvent" carrying one Schedule, which the setter
 * stores as given with no copy or validation, so later changes to that object show through.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Request;

public class UpdateAwayModeScheduledEventRequest extends Request {

    private Schedule awayModeSchedule;

    public Schedule getAwayModeSchedule() {
        return awayModeSchedule;
    }

    @Override
    public String getMethod() {
        return "updateAwayModeScheduledEvent";
    }

    public void setAwayModeSchedule(Schedule awayModeSchedule) {
        this.awayModeSchedule = awayModeSchedule;
    }
}
