/*
 * Bundles a device-manager notification with its status type and message; the fields are final and
 * set once by the only constructor.
 */
package app.notify;

import com.jaltatia.hellotp.shared.DeviceManagerNotification;
import com.jaltatia.hellotp.shared.StatusType;

public class DeviceManagerStatus {
    public final DeviceManagerNotification notification;
    public final StatusType status;
    public final String message;

    public DeviceManagerStatus(DeviceManagerNotification notification, StatusType status, String message) {
        this.notification = notification;
        this.status = status;
        this.message = message;
    }
}
