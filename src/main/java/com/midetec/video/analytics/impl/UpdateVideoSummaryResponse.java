/*
 * Response for updateVideoSummary that carries one SimpleEvent, null until setEvent is called.
 * Everything else is inherited from Response.
 */
package com.midetec.video.analytics.impl;

import com.midetec.iot.common.Response;
import com.midetec.iot.events.SimpleEvent;

public class UpdateVideoSummaryResponse extends Response
{
    private SimpleEvent event;

    public SimpleEvent getEvent()
    {
        return event;
    }

    public void setEvent(SimpleEvent event)
    {
        this.event = event;
    }
}
