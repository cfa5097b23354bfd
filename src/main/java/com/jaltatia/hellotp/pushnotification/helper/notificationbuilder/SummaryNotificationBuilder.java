/*
 * Builds an inbox-style group summary whose first line is the given notification's title, followed
 * by the titles that NotificationCountManager has stored, in the order they were added. It takes
 * the shared base from GeneralNotificationBuilder.builder, so the summary uses the same channel,
 * group and tap intent as the single notifications, and marks itself as the group summary.
 */
package com.jaltatia.hellotp.pushnotification.helper.notificationbuilder;

import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.jaltatia.hellotp.pushnotification.helper.NotificationCountManager;
import com.midetec.iot.notifications.model.Notification;

/**
 * The group summary posted once more than one push notification is shown: the latest title and
 * the titles of those shown before.
 */
public class SummaryNotificationBuilder implements NotificationBuilder {

    @Override
    public boolean isSupported(Notification notification) {
        // Any notification can head a summary, even one with no title.
        return true;
    }

    @Override
    public android.app.Notification build(Notification notification, Context context) {
        NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
        style.addLine(GeneralNotificationBuilder.text(notification.getTitle()));
        // Iterates over the copy returned by getNotifications, so pushes arriving meanwhile do not
        // disturb the loop.
        for (Notification shown : NotificationCountManager.getInstance(context).getNotifications()) {
            style.addLine(GeneralNotificationBuilder.text(shown.getTitle()));
        }
        return GeneralNotificationBuilder.builder(context)
                .setContentTitle(GeneralNotificationBuilder.text(notification.getTitle()))
                .setStyle(style)
                .setGroupSummary(true)
                .build();
    }
}
