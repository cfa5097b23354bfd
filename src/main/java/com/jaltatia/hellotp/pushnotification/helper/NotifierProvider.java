package com.jaltatia.hellotp.pushnotification.helper;

import android.content.Context;

/**
 * Provides the notification counter the push services read from the dependency container.
 */
public class NotifierProvider {

    private final Context context;

    public NotifierProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    public NotificationCountManager getNotifier() {
        return NotificationCountManager.getInstance(context);
    }
}
