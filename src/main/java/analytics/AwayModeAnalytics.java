/*
 * Each method sends one away_mode event straight to the shared Analytics logger, with the device's
 * hashed id as a parameter when a device is involved.
 */
package analytics;

import app.analytics3.Analytics;
import app.analytics3.EventValuePair;

import com.jaltatia.iot.cloud.bean.thing.common.ThingRuleAwayMode;

/** Logs the away mode screen being opened and a device's away mode being started or stopped. */
public class AwayModeAnalytics {

    public static void logAwayModeViewed() {
        Analytics.logEvent("away_mode", "open");
    }

    public static void logAwayModeStarted(String deviceIdMd5, ThingRuleAwayMode rule, boolean deviceLocalTime, String region) {
        // A null rule still logs the start, with start type, end type and weekdays sent as null;
        // the local time flag and region are sent as given.
        Analytics.logEvent("away_mode", "start",
                new EventValuePair("device_id", deviceIdMd5),
                new EventValuePair("start_time_type", rule != null ? rule.getStartTimeType() : null),
                new EventValuePair("end_time_type", rule != null ? rule.getEndTimeType() : null),
                new EventValuePair("week_days", rule != null ? rule.getWeekOfDays() : null),
                new EventValuePair("device_local_time", deviceLocalTime),
                new EventValuePair("region", region));
    }

    public static void logAwayModeStopped(String deviceIdMd5) {
        Analytics.logEvent("away_mode", "stop", new EventValuePair("device_id", deviceIdMd5));
    }
}
