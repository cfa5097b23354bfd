package app.analytics4;

import app.analytics3.Analytics;

/**
 * Account events of the app's own pages.
 */
public class AppTracker {

    /** The phone's location was saved to the account, logged as the location page does on a save. */
    public static void onLocationUpdated() {
        Analytics.logEvent("account_opt", "change_location");
    }
}
