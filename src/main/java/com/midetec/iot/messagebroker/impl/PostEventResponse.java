/*
 * Result of posting an event, holding the list of Message objects sent back; getEvents returns the
 * same list reference that setEvents stored, possibly null.
 */
package com.midetec.iot.messagebroker.impl;

import com.midetec.iot.common.Response;
import com.midetec.iot.events.Message;

import java.util.List;

/**
 * Result of the "postEvent" call.
 */
public class PostEventResponse extends Response {

    private List<Message> events;

    public List<Message> getEvents() {
        return events;
    }

    public void setEvents(List<Message> events) {
        this.events = events;
    }
}
