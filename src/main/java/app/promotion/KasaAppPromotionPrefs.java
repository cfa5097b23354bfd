/*
 * Wraps a private shared-preferences file for the promotion timestamps. The one lazily created
 * instance stores the preferences in a static field. Long values are read and written by key, with
 * failures logged rather than thrown.
 */
package app.promotion;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.jaltatia.hellotp.util.AppLog;

/**
 * Simple class for managing shared preferences relative to the Kasa App "Promotion" features.
 */
public class KasaAppPromotionPrefs {

    private static final String TAG = "b";

    /**
     * The key prefix comes from the class's simple name at runtime, giving for example
     * "KasaAppPromotionPrefs.KEY_KASA_APP_PROMOTION_EXPIRES_ON".
     */
    public static final String KEY_EXPIRES_ON = KasaAppPromotionPrefs.class.getSimpleName() +
            ".KEY_KASA_APP_PROMOTION_EXPIRES_ON";

    public static final String KEY_UPDATED_ON = KasaAppPromotionPrefs.class.getSimpleName() +
            ".KEY_KASA_APP_PROMOTION_UPDATED_ON";

    public static final String KEY_LAST_VIEWED_ON = KasaAppPromotionPrefs.class.getSimpleName() +
            ".KEY_KASA_APP_PROMOTION_LAST_VIEWED_ON";

    public static final Long DEFAULT_VALUE = 0L;
    public static final Long NOT_SET = -1L;

    private static SharedPreferences preferences;
    private static KasaAppPromotionPrefs instance;

    private KasaAppPromotionPrefs(Context context) {
        // Uses the application context, so the held preferences do not keep the caller's context
        // alive.
        preferences = context.getApplicationContext()
                .getSharedPreferences("kasa_app_promotion_pref_file", Context.MODE_PRIVATE);
    }

    /**
     * The first call's context decides the instance; later calls ignore their context.
     */
    public static KasaAppPromotionPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new KasaAppPromotionPrefs(context);
        }
        return instance;
    }

    /**
     * Clear all of the items in the shared preferences.
     */
    public void clear() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();
    }

    public Long readLong(String name) {
        try {
            // A missing key yields DEFAULT_VALUE (0); a value stored under another type makes
            // getLong throw, which is logged and also yields 0.
            return preferences.getLong(name, DEFAULT_VALUE);
        } catch (Exception any) {
            AppLog.warn(TAG, Log.getStackTraceString(any));
        }
        return DEFAULT_VALUE;
    }

    public void writeLong(String name, Long value) {
        // Null values are ignored, leaving any stored value unchanged.
        if (value == null) {
            return;
        }
        try {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong(name, value);
            // apply() updates the in-memory preferences at once and writes to disk asynchronously,
            // without reporting failures.
            editor.apply();
        } catch (Exception any) {
            AppLog.warn(TAG, Log.getStackTraceString(any));
        }
    }
}
