/*
 * Filter state that can be restored from a stored query filter record.
 */
package com.jaltatia.hellotp.features.activitycenterold.list.filterpickernew.pickers;

import app.cloud.query.QueryFilterSource;

public interface FilterItem {

    void loadFromRecord(QueryFilterSource record);
}
