package tracking;

import app.analytics3.Analytics;
import app.analytics3.EventValuePair;

import com.jaltatia.iot.mfa.login.view.CodeMethod;

/**
 * Logs what is done on the account security pages (two-step verification, its guides, the password
 * and code checks, the MFA e-mail change); each event's action is named after its method.
 */
public class AccountSecurityTracker {

    private static final String CATEGORY = "account_security";

    /** The two-step state the login security page first shows. */
    public static void trackTwoStepState(boolean enabled) {
        Analytics.logEvent(CATEGORY, "trackTwoStepState", new EventValuePair("status", Analytics.switchStatus(enabled)));
    }

    public static void trackTwoStepEnabled() {
        Analytics.logEvent(CATEGORY, "trackTwoStepEnabled");
    }

    /** The home page's sheet that asks to secure the account with MFA was shown. */
    public static void trackMfaGuideShown() {
        Analytics.logEvent(CATEGORY, "trackMfaGuideShown");
    }

    public static void trackMfaGuideConfirmed() {
        Analytics.logEvent(CATEGORY, "trackMfaGuideConfirmed");
    }

    public static void trackTurnOnMfa() {
        Analytics.logEvent(CATEGORY, "trackTurnOnMfa");
    }

    public static void onTurnOnMfaGuideShown() {
        Analytics.logEvent(CATEGORY, "onTurnOnMfaGuideShown");
    }

    public static void onTurnOffMfaGuideShown() {
        Analytics.logEvent(CATEGORY, "onTurnOffMfaGuideShown");
    }

    public static void trackVerifyPasswordTurnOn() {
        Analytics.logEvent(CATEGORY, "trackVerifyPasswordTurnOn");
    }

    public static void trackVerifyPasswordTurnOff() {
        Analytics.logEvent(CATEGORY, "trackVerifyPasswordTurnOff");
    }

    public static void trackTurnOnPageShown() {
        Analytics.logEvent(CATEGORY, "trackTurnOnPageShown");
    }

    public static void trackTurnOffPageShown() {
        Analytics.logEvent(CATEGORY, "trackTurnOffPageShown");
    }

    public static void trackTurnOnSuccess() {
        Analytics.logEvent(CATEGORY, "trackTurnOnSuccess");
    }

    /** Turning MFA on failed with the given result code. */
    public static void trackTurnOnFailure(String code) {
        Analytics.logEvent(CATEGORY, "trackTurnOnFailure", new EventValuePair("code", code));
    }

    public static void trackTurnOffSuccess() {
        Analytics.logEvent(CATEGORY, "trackTurnOffSuccess");
    }

    /** A page of the MFA e-mail change was shown. */
    public static void trackPageView() {
        Analytics.logEvent(CATEGORY, "trackPageView");
    }

    public static void logScreenView() {
        Analytics.logEvent(CATEGORY, "logScreenView");
    }

    /** The MFA e-mail was changed (the address itself is not logged). */
    public static void logEmailChanged(String email) {
        Analytics.logEvent(CATEGORY, "logEmailChanged");
    }

    /** The method the sign-in code goes by (push or e-mail). */
    public static void trackCodeMethod(CodeMethod method) {
        Analytics.logEvent(CATEGORY, "trackCodeMethod", new EventValuePair("method", method));
    }

    /** The sign-in code check of the account failed (the user name is not logged). */
    public static void trackVerifyFailed(String username) {
        Analytics.logEvent(CATEGORY, "trackVerifyFailed");
    }

    /** The sign-in code check of the account ended with the given error code (the user name is not logged). */
    public static void trackVerifyResult(String username, String errorCode) {
        Analytics.logEvent(CATEGORY, "trackVerifyResult", new EventValuePair("error_code", errorCode));
    }
}
