/*
 * Static helpers that report each device icon tap (the device itself, albums, camera, settings) to
 * Analytics under the shared "device_icon" category with a fixed event name.
 */
package app.analytics.events;

import app.analytics3.Analytics;

/**
 * Analytics events of the device icon.
 */
public class DeviceIconEvents {

    public static void onDeviceIconClick() {
        Analytics.logEvent("device_icon", "device_icon_click");
    }

    public static void onAlbumsIconClick() {
        Analytics.logEvent("device_icon", "icon_albums_click");
    }

    public static void onCameraIconClick() {
        Analytics.logEvent("device_icon", "icon_camera_click");
    }

    public static void onDeviceSettingIconClick() {
        Analytics.logEvent("device_icon", "device_setting_icon_click");
    }
}
