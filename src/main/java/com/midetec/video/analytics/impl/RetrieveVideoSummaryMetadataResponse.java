/*
 * Response paired with retrieveVideoSummaryMetadata. It inherits ListingResponse's handling of
 * Activity items and adds two lists of its own: event strings and Long split points.
 */
package com.midetec.video.analytics.impl;

import com.midetec.iot.activities.Activity;
import com.midetec.iot.common.ListingResponse;

import java.util.List;

public class RetrieveVideoSummaryMetadataResponse  extends ListingResponse<Activity> {

    private List<String> originalEvents;

    private List<Long> splitPoints;

    public List<String> getOriginalEvents() {
        return originalEvents;
    }

    public List<Long> getSplitPoints() {
        return splitPoints;
    }

    public void setOriginalEvents(List<String> originalEvents) {
        this.originalEvents = originalEvents;
    }

    public void setSplitPoints(List<Long> splitPoints) {
        this.splitPoints = splitPoints;
    }
    
}
