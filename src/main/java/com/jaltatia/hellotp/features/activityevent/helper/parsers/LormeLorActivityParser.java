package com.jaltatia.hellotp.features.activityevent.helper.parsers;

import androidx.annotation.Nullable;

import com.midetec.iot.activities.Activity;
import com.midetec.iot.events.SimpleEvent;
import com.midetec.iot.events.data.EventData;
import com.midetec.iot.events.data.LormeLorEventData;

import app.event2.ActivityEvent;
import app.event2.ActivityEventItem;

/**
 * Activity parser for LormeLorEventData
 */
public final class LormeLorActivityParser extends BaseActivityParser {

    /**
     * Returns null unless the activity carries LormeLorEventData, so callers must handle a null
     * item.
     */
    @Override
    public ActivityEventItem createViewModel(@Nullable Activity activity) {
        EventData eventData = activity == null ? null : activity.getEvent() == null ? null : activity.getEvent()
                .getData();
        LormeLorEventData lormeLorEventData = eventData instanceof LormeLorEventData ?
                (LormeLorEventData) eventData : null;
        if (lormeLorEventData == null) {
            return null;
        }

        String description = lormeLorEventData.getFriendlyDesc();
        SimpleEvent event = activity.getEvent();
        // A missing event or timestamp falls back to the current time, so such items sort as if
        // they just happened.
        long time = event != null && event.getTimestamp() != null
                ? event.getTimestamp() : System.currentTimeMillis();
        return new ActivityEvent(description, time);
    }

    @Override
    public boolean isValidActivity(@Nullable Activity activity) {
        EventData eventData = activity == null ? null : activity.getEvent() == null ? null : activity.getEvent()
                .getData();

        // Only LormeLorEventData payloads reach the base checks; any other payload, or a null
        // activity, is rejected here.
        if (eventData instanceof LormeLorEventData) {
            return super.isValidActivity(activity);
        }

        return false;
    }
}
