/*
 * Request for "createActivity" that carries the source event message, the activity to create and
 * three optional flags about persistence and notification state. Every field is an object or a
 * boxed Boolean, so any of them may be null when unset.
 */
package com.midetec.activitycenter.impl;

import com.midetec.common.schema.Ignore;
import com.midetec.iot.activities.Activity;
import com.midetec.iot.common.Request;
import com.midetec.iot.events.Message;

public class CreateActivityRequest extends Request {

    private Message event;

    private Activity activity;

    @Ignore
    private Boolean skipPersistAndIndex;

    private Boolean isNotificationThrottled;

    private Boolean isNotified;

    public Activity getActivity() {
        return activity;
    }

    public Message getEvent() {
        return event;
    }

    @Override
    public String getMethod() {
        return "createActivity";
    }

    /**
     * The getter and setter drop the field's "is" prefix, so this property is exposed as
     * notificationThrottled; isNotified is exposed as notified the same way.
     */
    public Boolean getNotificationThrottled() {
        return isNotificationThrottled;
    }

    public Boolean getNotified() {
        return isNotified;
    }

    public Boolean getSkipPersistAndIndex() {
        return skipPersistAndIndex;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setEvent(Message event) {
        this.event = event;
    }

    public void setNotificationThrottled(Boolean notificationThrottled) {
        isNotificationThrottled = notificationThrottled;
    }

    public void setNotified(Boolean notified) {
        isNotified = notified;
    }

    public void setSkipPersistAndIndex(Boolean skipPersistAndIndex) {
        this.skipPersistAndIndex = skipPersistAndIndex;
    }
}
