package iot.device;

import app.notification.NotificationSettingsPolicy;

import com.midetec.iot.devices.DeviceContext;

/**
 * Callbacks fired when a device context is added to or removed from the set being tracked.
 */
public interface DeviceListener extends NotificationSettingsPolicy
{
    public void onDeviceAdded (DeviceContext deviceContext);
    public void onDeviceRemoved (DeviceContext deviceContext);
}
