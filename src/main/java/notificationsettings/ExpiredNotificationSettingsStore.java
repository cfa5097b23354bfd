/*
 * One shared instance reads and writes boolean flags in a private preference file; each key is a
 * type prefix followed by the build number, so flags set under one build read false under another.
 */
package notificationsettings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers, per app build number, which subscription notification settings (trial ended,
 * subscription expired, payment failed) have been created.
 */
public class ExpiredNotificationSettingsStore {
    private static final String PREFS_NAME = "expired_notification_settings";
    private static final String TRIAL_ENDED = "trial_ended_";
    private static final String SUBSCRIPTION_EXPIRED = "subscription_expired_";
    private static final String PAYMENT_FAILED = "payment_failed_";
    private static ExpiredNotificationSettingsStore instance;

    private final SharedPreferences preferences;

    private ExpiredNotificationSettingsStore(Context context) {
        // The application context keeps the singleton from holding on to an activity.
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Only the first call's context is used; later contexts are ignored.
     */
    public static synchronized ExpiredNotificationSettingsStore getInstance(Context context) {
        if (instance == null) {
            instance = new ExpiredNotificationSettingsStore(context);
        }
        return instance;
    }

    public boolean hasTrialEndedSetting(String buildNumber) {
        // For build "512" the key is "trial_ended_512"; a key never recorded reads false, and a
        // null build number makes the key "trial_ended_null".
        return preferences.getBoolean(TRIAL_ENDED + buildNumber, false);
    }

    public boolean hasSubscriptionExpiredSetting(String buildNumber) {
        return preferences.getBoolean(SUBSCRIPTION_EXPIRED + buildNumber, false);
    }

    public boolean hasPaymentFailedSetting(String buildNumber) {
        return preferences.getBoolean(PAYMENT_FAILED + buildNumber, false);
    }

    public void recordTrialEndedSetting(String buildNumber) {
        preferences.edit().putBoolean(TRIAL_ENDED + buildNumber, true).apply();
    }

    public void recordExpirySetting(String buildNumber) {
        // Writes the SUBSCRIPTION_EXPIRED key that hasSubscriptionExpiredSetting reads; apply
        // updates memory at once and the file later.
        preferences.edit().putBoolean(SUBSCRIPTION_EXPIRED + buildNumber, true).apply();
    }
}
