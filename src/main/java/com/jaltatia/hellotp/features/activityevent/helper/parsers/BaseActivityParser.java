/*
 * Base for the parsers: stores the list passed to setActivityList and applies the checks that
 * subclasses repeat through super. These are a non-empty activity id, an event, and an event
 * timestamp.
 */
package com.jaltatia.hellotp.features.activityevent.helper.parsers;

import android.text.TextUtils;

import com.midetec.iot.activities.Activity;

import java.util.List;

public abstract class BaseActivityParser implements ActivityParser {
    protected List items;

    @Override
    public void setActivityList(final List activityList) {
        items = activityList;
    }

    @Override
    public boolean isValidActivity(final Activity activity) {
        if (TextUtils.isEmpty(activity.getId())) return false;
        if (activity.getEvent() == null) return false;
        if (activity.getEvent().getTimestamp() == null) return false;

        return true;
    }

}
