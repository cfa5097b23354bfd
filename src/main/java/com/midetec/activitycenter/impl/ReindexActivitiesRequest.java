/*
 * Reindex request named "reindexActivities", the same key under which the factory registers it.
 */
package com.midetec.activitycenter.impl;

import com.midetec.iot.common.index.ReindexRequest;

public class ReindexActivitiesRequest extends ReindexRequest {


    @Override
    public String getMethod() {
        return "reindexActivities";
    }
}
