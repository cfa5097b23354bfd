package app.analytics4;

import app.analytics3.Analytics;
import app.analytics3.EventValuePair;

/**
 * Logs how long a device took to answer an on/off command, and whether it succeeded.
 */
public class LoadingTracker {

    public static void recordSwitchResult(String deviceIdMd5, long durationMs, boolean success) {
        EventValuePair param1 = new EventValuePair("device_id", deviceIdMd5);
        EventValuePair param2 = new EventValuePair("duration_ms", durationMs);
        EventValuePair param3 = new EventValuePair("result", success ? "success" : "fail");
        Analytics.logEvent("device_control", "switch_on_off", param1, param2, param3);
    }
}
