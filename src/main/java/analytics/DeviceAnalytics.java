package analytics;

import com.jaltatia.iot.cloud.bean.thing.common.ThingUsage;
import com.jaltatia.iot.cloud.bean.thing.common.ThingUsageDetail;

import app.analytics3.Analytics;
import app.analytics3.EventValuePair;

/**
 * Events of a device's detail page: its opening, power changes, usage times and the common-device
 * flag.
 */
public class DeviceAnalytics {

    public static void startSession() {
        Analytics.logEvent("device_detail", "start_session");
    }

    public static void reportPowerState(String deviceIdMd5, boolean isOn) {
        Analytics.logDeviceEvent("device_detail", "power_state", deviceIdMd5,
                new EventValuePair("device_status", Analytics.switchStatus(isOn)));
    }

    /**
     * The usage minutes of today and the past 7 and 30 days; the usage comes from an untyped feed,
     * and anything but a ThingUsage with time usage is not logged.
     */
    public static void reportUsage(String deviceIdMd5, Object usage) {
        ThingUsageDetail timeUsage = usage instanceof ThingUsage ? ((ThingUsage) usage).getTimeUsage() : null;
        if (timeUsage == null) {
            return;
        }
        Analytics.logDeviceEvent("device_detail", "usage", deviceIdMd5,
                new EventValuePair("today", timeUsage.getToday()),
                new EventValuePair("past7", timeUsage.getPast7()),
                new EventValuePair("past30", timeUsage.getPast30()));
    }

    public static void trackCommonDeviceChanged(String deviceIdMd5, boolean commonDevice) {
        Analytics.logDeviceEvent("device_detail", "common_device_changed", deviceIdMd5,
                new EventValuePair("device_status", Analytics.switchStatus(commonDevice)));
    }
}
