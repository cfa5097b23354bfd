/*
 * Sends analytics events under the schedule category for a device's rule being switched on or off
 * and for a save.
 */
package schedule;

import app.analytics3.Analytics;
import app.analytics3.EventValuePair;

import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result.ScheduleRuleBean;

/** Logs a device's schedule rules being switched on or off and saved. */
public class ScheduleEventHelper {

    public static void enableSchedule(String deviceId, ScheduleRuleBean rule) {
        logSwitch(deviceId, rule, true);
    }

    public static void disableSchedule(String deviceId, ScheduleRuleBean rule) {
        logSwitch(deviceId, rule, false);
    }

    /**
     * The device id is logged as given; callers pass its MD5 form.
     */
    public static void onScheduleSaved(String deviceIdMd5, boolean success) {
        Analytics.logEvent("schedule", "save", new EventValuePair("device_id", deviceIdMd5),
                new EventValuePair("success", success));
    }

    private static void logSwitch(String deviceId, ScheduleRuleBean rule, boolean enable) {
        // The action comes from Analytics.switchStatus of the on or off flag, and a null rule logs
        // a null rule_id instead of failing.
        Analytics.logEvent("schedule", Analytics.switchStatus(enable), new EventValuePair("device_id", deviceId),
                new EventValuePair("rule_id", rule != null ? rule.getId() : null));
    }
}
