package com.jaltatia.hellotp.pushnotification;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Push notifications follow the system setting for the app's notifications.
 */
public class PushNotificationSettings {

    public static boolean isEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * When enabled, registers the device's push token with the server; when disabled, nothing is
     * registered.
     */
    public static void apply(Context context, boolean enabled) {
        if (enabled) {
            RegistrationIntentService.enqueueWork(context);
        }
    }
}
