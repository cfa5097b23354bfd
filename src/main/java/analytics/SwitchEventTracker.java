package analytics;

import app.analytics3.Analytics;
import app.analytics3.EventValuePair;

/** Events of the smart switch's detail screen; the action is named after its method. */
public class SwitchEventTracker {

    public static void trackSwitch(String deviceIdMd5, boolean isOn) {
        Analytics.logDeviceEvent("switch_detail", "switch", deviceIdMd5,
                new EventValuePair("device_status", Analytics.switchStatus(isOn)));
    }
}
