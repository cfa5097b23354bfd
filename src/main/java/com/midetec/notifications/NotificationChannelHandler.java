package com.midetec.notifications;

import com.midetec.common.service.Service;

/**
 * Handles different types of push notifications.
 */
public interface NotificationChannelHandler extends Service {
}
