package com.jaltatia.hellotp.features.activitycenter.list.items.base;

/**
 * One row of the activity list; rows are ordered and grouped by day on their timestamp (epoch milliseconds).
 */
public interface ActivityItemViewModel {
    long getTimestamp();
}
