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

    /** The account's password was checked right on the password check page, before a password change. */
    public static void onPasswordVerified() {
        Analytics.logEvent("account_opt", "password_verified");
    }
}
