/*
 * Response paired with listVideoAnalyticsEvents that holds a list of video analytics events.
 */
package com.midetec.video.analytics.impl;

import com.midetec.iot.common.Response;
import com.midetec.video.analytics.model.VideoAnalyticsEvent;

import java.util.List;

public class ListVideoAnalyticsEventsResponse extends Response {

    /**
     * The wildcard accepts a list of any VideoAnalyticsEvent subtype; readers get elements as
     * VideoAnalyticsEvent but cannot add to the list through this type.
     */
    private List<? extends VideoAnalyticsEvent> videoAnalyticsEvents;

    public List<? extends VideoAnalyticsEvent> getVideoAnalyticsEvents() {
        return videoAnalyticsEvents;
    }

    public void setVideoAnalyticsEvents(List<? extends VideoAnalyticsEvent> videoAnalyticsEvents) {
        this.videoAnalyticsEvents = videoAnalyticsEvents;
    }
}
