/*
 * Adds a power on/off switch to the notification view contract.
 */
package app.device.control;

import notification.NotificationView;

public interface PowerControl extends NotificationView {
    void setPowerEnabled(boolean setEnabled);
}
