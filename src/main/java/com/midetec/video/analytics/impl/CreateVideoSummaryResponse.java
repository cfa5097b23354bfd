/*
 * Response that VideoAnalyticsRequestFactory pairs with createVideoSummary, carrying one
 * SimpleEvent that stays null until setEvent is called.
 */
package com.midetec.video.analytics.impl;

import com.midetec.iot.common.Response;
import com.midetec.iot.events.SimpleEvent;

public class CreateVideoSummaryResponse extends Response {

    private SimpleEvent event;

    public SimpleEvent getEvent() {
        return event;
    }

    public void setEvent(SimpleEvent event) {
        this.event = event;
    }
}
