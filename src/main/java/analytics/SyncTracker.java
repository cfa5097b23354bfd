package analytics;

import app.analytics3.Analytics;

/** Logs a plug's bill setting being synced to other plugs. */
public class SyncTracker {

    public static void trackSync(String deviceIdMd5) {
        Analytics.logDeviceEvent("energy_monitoring", "bill_sync", deviceIdMd5);
    }
}
