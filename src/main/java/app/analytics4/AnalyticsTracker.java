package app.analytics4;

import app.analytics3.Analytics;
import app.analytics3.EventValuePair;

/** Events of the Wi-Fi switch's detail screen; each action is named after its method. */
public class AnalyticsTracker {

    public static void trackSwitchToggle(String deviceIdMd5, boolean isOn) {
        Analytics.logDeviceEvent("wifi_switch_detail", "switch_toggle", deviceIdMd5,
                new EventValuePair("device_status", Analytics.switchStatus(isOn)));
    }

    public static void trackBrightnessChange(String deviceIdMd5, int brightness) {
        Analytics.logDeviceEvent("wifi_switch_detail", "brightness_change", deviceIdMd5,
                new EventValuePair("brightness", brightness));
    }

    /** A preset tapped; the preset is given by the brightness it sets. */
    public static void trackPresetSelect(String deviceIdMd5, int brightness) {
        Analytics.logDeviceEvent("wifi_switch_detail", "preset_select", deviceIdMd5,
                new EventValuePair("brightness", brightness));
    }
}
