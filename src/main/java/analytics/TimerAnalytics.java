/*
 * Opening the screen logs no device, while start and stop each carry the device's hashed id as a
 * device_id pair.
 */
package analytics;

import app.analytics3.Analytics;
import app.analytics3.EventValuePair;

import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result.CountdownRuleBean;

/** Logs the countdown timer screen being opened and a device's countdown being started or stopped. */
public class TimerAnalytics {

    public static void trackOpen() {
        Analytics.logEvent("timer", "open");
    }

    public static void trackStart(String deviceIdMd5, CountdownRuleBean rule) {
        EventValuePair device = new EventValuePair("device_id", deviceIdMd5);
        // A null rule still logs the start, with delay and action sent as null; all three pairs
        // are built before the single logEvent call.
        EventValuePair delay = new EventValuePair("delay", rule != null ? rule.getDelay() : null);
        EventValuePair action = new EventValuePair("action", rule != null ? rule.getAction() : null);
        Analytics.logEvent("timer", "start", device, delay, action);
    }

    public static void trackStop(String deviceIdMd5) {
        Analytics.logEvent("timer", "stop", new EventValuePair("device_id", deviceIdMd5));
    }
}
