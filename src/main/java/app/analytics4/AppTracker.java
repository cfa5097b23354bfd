package app.analytics4;

import app.analytics3.Analytics;
import app.analytics3.EventValuePair;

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

    /** The welcome page's sign-up or log-in was chosen. */
    public static void trackWelcomeAction() {
        Analytics.logEvent("account_opt", "trackWelcomeAction");
    }

    public static void trackLoginPageView() {
        Analytics.logEvent("account_opt", "trackLoginPageView");
    }

    /** Log in was pressed for the account whose e-mail hash is given. */
    public static void trackLoginClick(String emailHash) {
        Analytics.logEvent("account_opt", "trackLoginClick", new EventValuePair("email", emailHash));
    }

    /** Forgot password was pressed for the account whose e-mail hash is given. */
    public static void trackForgotPasswordClick(String emailHash) {
        Analytics.logEvent("account_opt", "trackForgotPasswordClick", new EventValuePair("email", emailHash));
    }

    /** The sign-in ended with the app server's error code (0 on success; the e-mail is not logged). */
    public static void trackLoginResult(int errorCode, String email) {
        Analytics.logEvent("account_opt", "trackLoginResult", new EventValuePair("error_code", errorCode));
    }

    /** Create account was pressed (the e-mail is not logged). */
    public static void trackSignUpClick(String email) {
        Analytics.logEvent("account_opt", "trackSignUpClick");
    }

    public static void trackRegionClick() {
        Analytics.logEvent("account_opt", "trackRegionClick");
    }

    public static void trackSignUpSuccess(String email) {
        Analytics.logEvent("account_opt", "trackSignUpSuccess");
    }

    /** The sign-up failed with the cloud's error code (the e-mail is not logged). */
    public static void trackSignUpFailed(String email, int errorCode) {
        Analytics.logEvent("account_opt", "trackSignUpFailed", new EventValuePair("error_code", errorCode));
    }

    /** The sign-in finished with its code step (two-step verification). */
    public static void onLogin() {
        Analytics.logEvent("account_opt", "onLogin");
    }

    public static void trackSignOut() {
        Analytics.logEvent("account_opt", "trackSignOut");
    }
}
