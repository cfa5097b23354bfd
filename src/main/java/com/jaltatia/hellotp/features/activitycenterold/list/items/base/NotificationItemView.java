/*
 * Contract for activity-center rows: receive an event view model to display and an action
 * listener.
 */
package com.jaltatia.hellotp.features.activitycenterold.list.items.base;

import app.event2.ActivityEventItem;

import app.activity.view.ActivityActionListener;

public interface NotificationItemView {
    void bind(ActivityEventItem vm);

    void setDelegate(ActivityActionListener delegate);
}
