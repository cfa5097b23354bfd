/*
 * Turns a push message's notification into an Android notification with its title and description
 * text. The static builder sets up the parts shared with the summary and verification builders:
 * the general channel, the small icon, the group key, auto-cancel and the tap intent. The static
 * text helper unwraps the StringValue fields, which may be null.
 */
package com.jaltatia.hellotp.pushnotification.helper.notificationbuilder;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.jaltatia.hellotp.activity.HomeActivity;
import com.jaltatia.hellotp.pushnotification.NotificationChannelType;
import com.jaltatia.kasa_android.R;
import com.midetec.common.helpers.StringValue;
import com.midetec.iot.notifications.model.Notification;

/**
 * A notification with the message's title and description on the general channel; a tap opens
 * the home screen on its notification center.
 */
public class GeneralNotificationBuilder implements NotificationBuilder {

    static final String GROUP_KEY = "push_notifications";

    @Override
    public boolean isSupported(Notification notification) {
        // Only the title is required; a missing description just leaves the content text empty.
        return text(notification.getTitle()) != null;
    }

    @Override
    public android.app.Notification build(Notification notification, Context context) {
        return builder(context)
                .setContentTitle(text(notification.getTitle()))
                .setContentText(text(notification.getDescription()))
                .build();
    }

    static NotificationCompat.Builder builder(Context context) {
        NotificationChannelType channel = NotificationChannelType.GENERAL_CHANNEL;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android O and later a notification needs its channel to exist; creating a channel
            // that already exists with the same values does nothing, so calling this on every
            // build is harmless.
            NotificationManagerCompat.from(context).createNotificationChannel(new NotificationChannel(
                    channel.getChannelID(), context.getString(channel.getChannelName()), channel.getChannelImportance()));
        }
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification from this builder share
        // one PendingIntent, refreshed with the latest intent. Android 12 and later require a
        // mutability flag, and FLAG_IMMUTABLE meets that.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, HomeActivity.createIntent(context),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Builder(context, channel.getChannelID())
                .setSmallIcon(R.drawable.ic_tapo_msg)
                .setGroup(GROUP_KEY)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
    }

    static String text(StringValue value) {
        return value == null ? null : value.getValue();
    }
}
