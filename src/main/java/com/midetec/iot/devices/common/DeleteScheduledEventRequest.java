/*
 * Carries the id string for the "deleteScheduledEvent" call; it is stored as given, with no check
 * for null or empty.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Request;

/**
 * Id of the scheduled event to delete.
 */
public class DeleteScheduledEventRequest extends Request {

    private String id;

    @Override
    public String getMethod() {
        return "deleteScheduledEvent";
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
