package com.jaltatia.hellotp.features.activitycenter.list.items.base;

/**
 * A row of the activity list that stands for a device event.
 */
public interface EventNotificationViewModel extends ActivityItemViewModel {
}
