package com.midetec.notifications;

/**
 * Provides throttling of notifications.
 */
public interface NotificationThrottlingProvider {

}
