/*
 * Reindex response registered for reindexActivities; it adds nothing to ReindexResponse.
 */
package com.midetec.activitycenter.impl;

import com.midetec.iot.common.index.ReindexResponse;

public class ReindexActivitiesResponse extends ReindexResponse {
}
