/*
 * Contract for turning one IoT Activity into a list item: check it with isValidActivity, then
 * build the item with createViewModel.
 */
package com.jaltatia.hellotp.features.activityevent.helper.parsers;

import com.midetec.iot.activities.Activity;

import app.event2.ActivityEventItem;

import java.util.List;

public interface ActivityParser {

    void setActivityList(final List activityList);
    boolean isValidActivity(final Activity activity);
    ActivityEventItem createViewModel(final Activity activity);

}
