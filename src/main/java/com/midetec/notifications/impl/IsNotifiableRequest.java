/*
 * Wraps a single event Message as the payload of an isNotifiable request; the event is null until
 * setEvent is called.
 */
package com.midetec.notifications.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.events.Message;

public class IsNotifiableRequest extends Request {

    private Message event;

    @Override
    public String getMethod() {
        return "isNotifiable";
    }

    public Message getEvent() {
        return event;
    }

    public void setEvent(Message event) {
        this.event = event;
    }
}
