/*
 * Asks for the summary metadata of one event. getMethod supplies the call name and ListingRequest
 * supplies the paging values. eventId, which stays null until set, selects the event.
 */
package com.midetec.video.analytics.impl;

import com.midetec.iot.common.ListingRequest;

/**
 * Paged request for the summary metadata of one event.
 */
public class RetrieveVideoSummaryMetadataRequest extends ListingRequest {
    @Override
    public String getMethod() {
        return "retrieveVideoSummaryMetadata";
    }

    private String eventId;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }
}
