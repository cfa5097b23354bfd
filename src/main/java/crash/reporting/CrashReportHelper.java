/*
 * Switches crash report collection on or off from the user's cached bug-report consent, then tags
 * reports with the app's unique id.
 */
package crash.reporting;

import android.content.Context;

import app.config.AppConfig;
import app.mivatro.ConsentEntries;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jaltatia.hellotp.features.accountmanagement.electiveconsent.ElectiveConsentType;
import com.jaltatia.hellotp.features.mivatro.ConsentCache;
import com.midetec.legalese.model.ConsentEntry;
import com.midetec.legalese.model.UserConsent;

public final class CrashReportHelper {

    public static final CrashReportHelper INSTANCE = new CrashReportHelper();

    /**
     * True only when a cached consent exists, holds a BUG_REPORTS entry and that entry is
     * accepted; a missing consent or entry counts as refusal.
     */
    private boolean isBugReportCollectionAllowed(Context context) {
        UserConsent userConsent = ConsentCache.getInstance(context).getUserConsent();

        if (userConsent == null) {
            return false;
        }

        ConsentEntry entry = ConsentEntries.findEntry(userConsent, ElectiveConsentType.BUG_REPORTS);

        if (entry == null) {
            return false;
        }

        return ConsentEntries.isAccepted(entry);
    }

    public static final void initCrashReporting(Context context) {
        // A null context passes null here rather than a consent result.
        FirebaseCrashlytics.getInstance()
                .setCrashlyticsCollectionEnabled(context == null ? null : INSTANCE.isBugReportCollectionAllowed(context));

        String userId = AppConfig.getOrCreateInstance(context).getUniqueId();

        // The user id is set only when AppConfig supplies one.
        if (userId != null) {
            FirebaseCrashlytics.getInstance().setUserId(userId);
        }
    }

    /**
     * INSTANCE is the only instance.
     */
    private CrashReportHelper() {}

}
