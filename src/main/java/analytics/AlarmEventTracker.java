package analytics;

import app.analytics3.Analytics;

/**
 * Logs the results of a camera's alarm detection setting as device events, under the device id it
 * applies to.
 */
public class AlarmEventTracker {

    public static void trackSuccessEvent(String deviceId) {
        Analytics.logDeviceEvent("camera_alarm_detection", "alarm_detection_set_success", deviceId);
    }

    public static void trackCloudErrorEvent(String deviceId) {
        Analytics.logDeviceEvent("camera_alarm_detection", "alarm_detection_cloud_error", deviceId);
    }
}
