/*
 * Wraps one Schedule for the "createScheduledEvent" call; the Schedule is stored by reference, so
 * changes made to it after setSchedule still show.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Request;

/**
 * Schedule to create on a device.
 */
public class CreateScheduledEventRequest extends Request {

    private Schedule schedule;

    @Override
    public String getMethod() {
        return "createScheduledEvent";
    }

    public Schedule getSchedule() {
        return schedule;
    }

    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }
}
