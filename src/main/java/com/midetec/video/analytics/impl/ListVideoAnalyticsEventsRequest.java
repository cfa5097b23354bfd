package com.midetec.video.analytics.impl;

import com.midetec.iot.common.ListingRequest;

/**
 * Paged request for listVideoAnalyticsEvents; paging fields come from ListingRequest.
 */
public class ListVideoAnalyticsEventsRequest extends ListingRequest {
    @Override
    public String getMethod() {
        return "listVideoAnalyticsEvents";
    }
}
