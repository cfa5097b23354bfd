/*
 * Sends analytics events: a one-time report of a client region UTC mismatch, guarded by a stored
 * flag, and a sunrise/sunset dialog event carrying the given label.
 */
package com.jaltatia.libbaseui.base.utils;

import app.analytics3.Analytics;
import app.analytics3.EventValuePair;
import app.common2.AppPreferences;

public class TrackingUtils {
    // 仅在首次检测到时区差异时上报一次
    public static void reportDifferentRegion(boolean isDifferentUtc) {
        if (isDifferentUtc && !AppPreferences.isRegionDifferentUtc()) {
            final String category = "time";
            final String action = "different_client_region";
            Analytics.logEvent(category, action, new EventValuePair("isDifferent", isDifferentUtc));
            // Setting the flag after logging makes later true calls no-ops; a false argument never
            // logs or sets it.
            AppPreferences.setRegionDifferentUtc();
        }
    }

    public static void reportSunriseSunsetDialog(String value) {
        Analytics.logEvent("other", "sunrise_sunset_dialog", new EventValuePair("event_label", value));
    }
}
