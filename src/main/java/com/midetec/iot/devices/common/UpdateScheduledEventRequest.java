/*
 * Requests an update to one schedule on a device, carrying the full Schedule object.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Request;

/**
 * Schedule to update on a device.
 */
public class UpdateScheduledEventRequest extends Request {

    /**
     * Held by reference, so later edits to that Schedule show in this request.
     */
    private Schedule schedule;

    @Override
    public String getMethod() {
        return "updateScheduledEvent";
    }

    public Schedule getSchedule() {
        return schedule;
    }

    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }
}
