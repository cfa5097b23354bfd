/*
 * Gives callers access to the Notifications service.
 */
package notifications;

import com.midetec.notifications.Notifications;

public interface NotificationsProvider {

    public Notifications getNotifications();

}
