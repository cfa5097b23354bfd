/*
 * Bundles an app-manager notification with a status type and message; all three fields are final,
 * so an instance never changes which objects it refers to.
 */
package app.notify;

import com.jaltatia.hellotp.shared.AppManagerNotification;
import com.jaltatia.hellotp.shared.StatusType;

public class AppManagerStatus {
    public final AppManagerNotification notification;
    public final StatusType status;
    public final String message;

    public AppManagerStatus(AppManagerNotification notification, StatusType status, String message) {
        this.notification = notification;
        this.status = status;
        this.message = message;
    }
}
