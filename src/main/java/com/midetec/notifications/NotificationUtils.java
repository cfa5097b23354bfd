package com.midetec.notifications;

/**
 * Util class to help with notifications.
 */
public class NotificationUtils {
}
