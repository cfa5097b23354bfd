package iot.device;

import app.notification.NotificationSettingsPolicy;

import com.midetec.iot.devices.DeviceContext;

/**
 * Reads a camera's baby cry and person detection flags for the notification settings screen.
 */
public interface DeviceListener extends NotificationSettingsPolicy
{
    public void loadBabyCryDetection (DeviceContext deviceContext);
    public void loadPersonDetection (DeviceContext deviceContext);
}
