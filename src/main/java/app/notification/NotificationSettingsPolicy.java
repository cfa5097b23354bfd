package app.notification;

import notification.NotificationPresenter;

/**
 * Interface that will handle the notification settings
 */
public interface NotificationSettingsPolicy extends NotificationPresenter {
}
