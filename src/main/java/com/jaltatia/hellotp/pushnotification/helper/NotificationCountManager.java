/*
 * A process-wide singleton tracks two things for the grouped push notifications: a count in
 * private preferences, which survives a restart, and a list of the notifications added since the
 * last clear, which lives in memory only. The push code calls add and increment as it posts a
 * notification and reads the list when it builds the group summary. resetCount and
 * clearNotifications are separate calls, so a caller that clears must call both to reset
 * everything.
 */
package com.jaltatia.hellotp.pushnotification.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.midetec.iot.notifications.model.Notification;

import java.util.ArrayList;
import java.util.List;

/**
 * Counts the push notifications shown since the user last cleared them; the count is kept in the
 * app's preferences, the notifications themselves for the running process.
 */
public class NotificationCountManager {

    private static final String PREFS_NAME = "push_notification_count";
    private static final String KEY_COUNT = "count";
    /**
     * Fixed id for the group summary notification, so each new summary replaces the previous one
     * instead of adding another.
     */
    private static final int SUMMARY_ID = 0;

    private static NotificationCountManager instance;

    private final SharedPreferences preferences;
    private final List<Notification> notifications = new ArrayList<>();

    private NotificationCountManager(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized NotificationCountManager getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationCountManager(context.getApplicationContext());
        }
        return instance;
    }

    public static int getSummaryId() {
        return SUMMARY_ID;
    }

    public int getCount() {
        // Returns 0 when nothing has been stored yet.
        return preferences.getInt(KEY_COUNT, 0);
    }

    public void increment() {
        // Reads and then writes the count, for example 2 becomes 3; apply updates the in-memory
        // preferences at once and writes to disk in the background.
        preferences.edit().putInt(KEY_COUNT, getCount() + 1).apply();
    }

    public void resetCount() {
        preferences.edit().putInt(KEY_COUNT, 0).apply();
    }

    public synchronized void clearNotifications() {
        notifications.clear();
    }

    public synchronized void add(Notification notification) {
        notifications.add(notification);
    }

    public synchronized List<Notification> getNotifications() {
        // Returns a copy, so callers can iterate it outside the lock while other threads keep
        // adding.
        return new ArrayList<>(notifications);
    }
}
