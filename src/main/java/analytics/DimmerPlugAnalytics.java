/*
 * Each method logs one device event in the dimmer plug detail category, keyed by the plug's hashed
 * id, with the new state as a single value pair.
 */
package analytics;

import app.analytics3.Analytics;
import app.analytics3.EventValuePair;

/** Events of the dimmer plug's detail screen; each action is named after its method. */
public class DimmerPlugAnalytics {

    public static void trackPowerToggle(String deviceIdMd5, boolean isOn) {
        // The power state goes through switchStatus, so true is sent as "on" and false as "off".
        Analytics.logDeviceEvent("dimmer_plug_detail", "power_toggle", deviceIdMd5,
                new EventValuePair("device_status", Analytics.switchStatus(isOn)));
    }

    public static void trackBrightnessChanged(String deviceIdMd5, int brightness) {
        Analytics.logDeviceEvent("dimmer_plug_detail", "brightness_changed", deviceIdMd5,
                new EventValuePair("brightness", brightness));
    }

    public static void trackPresetSelected(String deviceIdMd5, int presetIndex) {
        Analytics.logDeviceEvent("dimmer_plug_detail", "preset_selected", deviceIdMd5,
                new EventValuePair("preset_index", presetIndex));
    }
}
