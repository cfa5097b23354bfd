package analytics;

import app.analytics3.Analytics;
import app.analytics3.EventValuePair;

/**
 * Static helpers that log the camera detection settings' results (and the live view's camera plan
 * taps) as device events, each under the device id it applies to.
 */
public class EventTracker {

    public static void reportSuccess(String deviceId) {
        Analytics.logDeviceEvent("camera_detection", "camera_detection_set_success", deviceId);
    }

    public static void reportRejected(String deviceId) {
        Analytics.logDeviceEvent("camera_detection", "camera_detection_set_rejected", deviceId);
    }

    public static void trackEnable(String deviceId) {
        Analytics.logDeviceEvent("camera_detection", "camera_detection_enable", deviceId);
    }

    public static void trackDisable(String deviceId) {
        Analytics.logDeviceEvent("camera_detection", "camera_detection_disable", deviceId);
    }

    public static void trackTamperDetection(String deviceId, boolean enabled, boolean databaseMode) {
        EventValuePair enableParam = new EventValuePair("enable", enabled);
        EventValuePair databaseModeParam = new EventValuePair("database_mode", databaseMode);
        Analytics.logDeviceEvent("camera_setting", "camera_setting_tamper_detection", deviceId, enableParam, databaseModeParam);
    }

    /** The live view's camera plan control was tapped for the device. */
    public static void trackTapoCareClick(String deviceId) {
        Analytics.logDeviceEvent("camera_live", "tapo_care_click", deviceId);
    }
}
