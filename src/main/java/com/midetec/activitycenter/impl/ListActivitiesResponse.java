/*
 * Listing response whose items are Activity objects, registered as the response class for
 * listActivities.
 */
package com.midetec.activitycenter.impl;

import com.midetec.iot.activities.Activity;
import com.midetec.iot.common.ListingResponse;

public class ListActivitiesResponse extends ListingResponse<Activity> {
}
