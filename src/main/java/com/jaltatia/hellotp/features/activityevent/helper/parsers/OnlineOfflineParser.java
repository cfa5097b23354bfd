/*
 * Turns ONLINE and OFFLINE device events into OnlineOfflineEventViewModel items. isValidActivity
 * adds a device with a non-empty alias to the base checks, and createViewModel returns null for an
 * activity that fails. For a valid activity, the event name sets the reachability status and the
 * device context is attached.
 */
package com.jaltatia.hellotp.features.activityevent.helper.parsers;

import android.text.TextUtils;

import com.jaltatia.hellotp.features.activitycenterold.list.items.onlineofflineitem.OnlineOfflineEventViewModel;
import com.midetec.iot.activities.Activity;
import com.midetec.iot.events.SimpleEvent;

import app.event2.ActivityEventItem;

public class OnlineOfflineParser extends BaseActivityParser {

    private OnlineOfflineEventViewModel createOnlineOfflineItem(final Activity activity) {
        // This null passes straight out of createViewModel, so callers must skip null items.
        if (!isValidActivity(activity)) return null;

        final SimpleEvent simpleEvent = activity.getEvent();

        final OnlineOfflineEventViewModel eventViewModel = new OnlineOfflineEventViewModel(
                activity.getId(),
                simpleEvent.getId(),
                simpleEvent.getTimestamp());

        eventViewModel.setReachabilityStatus(OnlineOfflineEventViewModel.parseReachabilityStatus(simpleEvent.getName()));
        eventViewModel.setDeviceContext(activity.getDevice());

        return eventViewModel;
    }

    @Override
    public ActivityEventItem createViewModel(final Activity activity) {
        return createOnlineOfflineItem(activity);
    }

    @Override
    public boolean isValidActivity(Activity activity) {
        // Base checks run first, so the id, event and timestamp are known to be present before the
        // device is examined.
        if (!super.isValidActivity(activity)) return false;
        if (activity.getDevice() == null) return false;
        final String deviceAlias = activity.getDevice().getDeviceAlias();
        if (TextUtils.isEmpty(deviceAlias)) return false;

        return true;
    }

}
