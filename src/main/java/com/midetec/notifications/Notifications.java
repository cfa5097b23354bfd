package com.midetec.notifications;

/**
 * Definition for notifications service.
 */
public interface Notifications {
}
