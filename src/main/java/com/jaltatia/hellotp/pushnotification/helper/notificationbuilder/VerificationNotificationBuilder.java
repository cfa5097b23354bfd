package com.jaltatia.hellotp.pushnotification.helper.notificationbuilder;

import android.content.Context;

import java.util.Map;

/**
 * The notification for a verification push message: its "title" and "body" values.
 */
public class VerificationNotificationBuilder {

    public android.app.Notification build(Map<String, String> map, Context context) {
        return GeneralNotificationBuilder.builder(context)
                .setContentTitle(map.get("title"))
                .setContentText(map.get("body"))
                .build();
    }
}
