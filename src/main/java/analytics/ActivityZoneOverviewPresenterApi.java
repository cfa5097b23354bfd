package analytics;

import app.analytics3.Analytics;
import app.analytics3.EventValuePair;

/**
 * The onboarding's setup-completed event. The device and the network it joined go by their MD5
 * hashes, as the setup screen passes them; the action is named after the method, as the events
 * beside it are.
 */
public final class ActivityZoneOverviewPresenterApi {

    private ActivityZoneOverviewPresenterApi() {
    }

    public static void logSetupCompleted(String hashedDeviceId, String hashedSsid, String deviceType,
            String deviceModel, String label) {
        Analytics.logDeviceEvent("onboarding", "setup_completed", hashedDeviceId,
                new EventValuePair("ssid", hashedSsid),
                new EventValuePair("device_type", deviceType),
                new EventValuePair("model", deviceModel),
                new EventValuePair("label", label));
    }
}
