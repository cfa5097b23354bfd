package com.jaltatia.hellotp.pushnotification.helper.notificationbuilder;

import com.midetec.iot.notifications.model.Notification;

/**
 * Picks the builder for a push message's notification: every category is shown on the general
 * channel and opens the notification center.
 */
public class NotificationBuilderFactory {

    public static NotificationBuilder getBuilder(Notification notification) {
        return new GeneralNotificationBuilder();
    }
}
