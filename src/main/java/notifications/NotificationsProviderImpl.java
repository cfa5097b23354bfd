/*
 * Lazily builds one NotificationsImpl on the default message broker the first time it is asked
 * for, then hands back that same instance.
 */
package notifications;

import android.app.Application;

import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iot.messagebroker.MessageBrokerFactory;
import com.midetec.notifications.Notifications;

public class NotificationsProviderImpl implements NotificationsProvider {

    private static final Object LOCK = new Object();
    private final Application application;
    private volatile Notifications notifications;

    public NotificationsProviderImpl(Application application) {
        this.application = application;
    }

    @Override
    public Notifications getNotifications() {
        // Double-checked locking: the volatile read skips locking once the instance is built, and
        // the second check under LOCK stops two threads from each creating one.
        if (this.notifications == null) {
            synchronized (LOCK) {
                if (this.notifications == null) {
                    MessageBroker messageBroker = MessageBrokerFactory.getDefaultMessageBroker();
                    this.notifications = new NotificationsImpl(messageBroker);
                }
            }
        }
        return this.notifications;
    }
}
