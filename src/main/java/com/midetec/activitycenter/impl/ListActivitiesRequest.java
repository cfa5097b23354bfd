package com.midetec.activitycenter.impl;

import com.midetec.iot.common.ListingRequest;

/**
 * Lists activity center events; paging, filters, date range and sort order come from ListingRequest.
 */
public class ListActivitiesRequest extends ListingRequest {
    @Override
    public String getMethod() {
        return "listActivities";
    }
}
