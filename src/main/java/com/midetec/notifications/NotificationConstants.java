package com.midetec.notifications;

/**
 * Constants related to notifications.
 */
public class NotificationConstants {
}
