package com.jaltatia.hellotp.pushnotification.helper.notificationbuilder;

import android.content.Context;

import com.midetec.iot.notifications.model.Notification;

/**
 * Builds the Android notification shown for a push message's notification.
 */
public interface NotificationBuilder {

    boolean isSupported(Notification notification);

    android.app.Notification build(Notification notification, Context context);
}
