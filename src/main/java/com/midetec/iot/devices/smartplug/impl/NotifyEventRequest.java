/*
 * Carries one event string to report, sent under the method name notifyEvent; the event is not
 * checked here.
 */
package com.midetec.iot.devices.smartplug.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "notifyEvent" call.
 */
public class NotifyEventRequest extends Request {

    private String event;

    @Override
    public String getMethod() {
        return "notifyEvent";
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }
}
