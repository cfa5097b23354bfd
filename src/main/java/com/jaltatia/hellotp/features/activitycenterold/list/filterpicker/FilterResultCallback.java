/*
 * Delivers the filter sources picked in the fragment to its host.
 */
package com.jaltatia.hellotp.features.activitycenterold.list.filterpicker;

import app.cloud.query.QueryFilterSource;

import java.util.List;

interface FilterResultCallback {
    void onResult(List<QueryFilterSource> queryFilterSources);
}
