/*
 * Response generic in T that passes T on to the NextAction it holds, so the caller picks the event
 * payload type; the field is null until set.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Response;

public class GetNextScheduledEventResponse<T> extends Response {
    NextAction<T> nextScheduledEvent;

    public NextAction<T> getNextScheduledEvent() {
        return nextScheduledEvent;
    }

    public void setNextScheduledEvent(NextAction<T> nextScheduledEvent) {
        this.nextScheduledEvent = nextScheduledEvent;
    }
}
