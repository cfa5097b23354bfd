// Stands in for Firebase Crashlytics: its service needs the maker's Firebase project, which can't be had. It keeps
// the collection setting and the user id, and writes recorded exceptions to the log while collection is on; it
// sends nothing.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private Boolean collectionEnabled;
    private String userId;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /** null: the app's default (collection on). */
    public void setCrashlyticsCollectionEnabled(Boolean enabled) {
        collectionEnabled = enabled;
    }

    public void setUserId(String identifier) {
        userId = identifier;
    }

    public void recordException(Throwable throwable) {
        if (!Boolean.FALSE.equals(collectionEnabled)) {
            Log.w("FirebaseCrashlytics", "non-fatal for user " + userId, throwable);
        }
    }
}
