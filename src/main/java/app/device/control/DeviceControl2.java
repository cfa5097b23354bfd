/*
 * Adds a device-ready callback, taking the device's context, to the notification settings policy.
 */
package app.device.control;

import com.midetec.iot.devices.DeviceContext;

import app.notification.NotificationSettingsPolicy;

public interface DeviceControl2 extends NotificationSettingsPolicy {

    void onDeviceReady(DeviceContext context);
}
