/*
 * Stores the latest legal documents, the current user consent and a consent not yet logged, each
 * as a JSON string in one SharedPreferences file, and hands out a single shared instance. The save
 * methods serialize with JsonUtils and commit at once, returning whether the write succeeded. The
 * getters return null when a key is absent or empty, or when its JSON fails to parse. Errors are
 * logged rather than thrown, so callers see only false or null.
 */
package com.jaltatia.hellotp.features.mivatro;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.jaltatia.hellotp.util.Logger2;
import com.midetec.common.json.JsonUtils;
import com.midetec.legalese.model.LatestCountryLegalDocuments;
import com.midetec.legalese.model.UserConsent;

public class ConsentCache {

    private static final String TAG = "c";

    /**
     * Created by the first getInstance call; later calls ignore their Context and return this same
     * object.
     */
    private static ConsentCache instance;

    private static SharedPreferences prefs;

    private static final String KEY_LATEST_DOCUMENTS;
    private static final String KEY_USER_CONSENT;
    private static final String KEY_UNLOGGED_CONSENT;

    private ConsentCache(Context context) {
        super();

        // Only the application context is used, and the constructor does not store the Context it
        // was given; mode 0 keeps the file private to the app.
        prefs = context.getApplicationContext().getSharedPreferences("user_consent_pref_file", 0);
    }

    public static ConsentCache getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentCache(context);
        }

        return instance;
    }

    /**
     * Removes all three entries at once; apply writes in the background, while the save methods
     * use commit and report the result.
     */
    public void clear() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * UserConsentSync calls this just before it saves a consent fetched from the cloud; the
     * removal is applied in the background.
     */
    public void removeUnloggedConsent() {
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove(KEY_UNLOGGED_CONSENT);
            editor.apply();
        } catch (Exception e) {
            Logger2.warn(TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * Returns null for a missing or empty entry and for JSON that fails to parse; a parse failure
     * is only logged.
     */
    public UserConsent getUserConsent() {
        try {
            String userConsentString = prefs.getString(KEY_USER_CONSENT, null);

            if (!TextUtils.isEmpty(userConsentString)) {
                return JsonUtils.fromJSON(userConsentString, UserConsent.class);
            }
        } catch (Exception e) {
            Logger2.warn(TAG, Log.getStackTraceString(e));
        }

        return null;
    }

    /**
     * Follows the same null rules as getUserConsent, for the cached legal documents.
     */
    public LatestCountryLegalDocuments getLatestDocuments() {
        try {
            String documentsString = prefs.getString(KEY_LATEST_DOCUMENTS, null);
            if (!TextUtils.isEmpty(documentsString)) {
                return JsonUtils.fromJSON(documentsString, LatestCountryLegalDocuments.class);
            }
        } catch (Exception e) {
            Logger2.warn(TAG, Log.getStackTraceString(e));
        }

        return null;
    }

    /**
     * Reads the entry written by saveUnloggedConsent, with the same null rules.
     */
    public UserConsent getUnloggedConsent() {
        try {
            String userConsentString = prefs.getString(KEY_UNLOGGED_CONSENT, null);

            if (!TextUtils.isEmpty(userConsentString)) {
                return JsonUtils.fromJSON(userConsentString, UserConsent.class);
            }
        } catch (Exception e) {
            Logger2.warn(TAG, Log.getStackTraceString(e));
        }

        return null;
    }

    /**
     * Replaces any earlier consent; commit blocks until the write is done and returns its result,
     * and a serialization error gives false.
     */
    public boolean saveUserConsent(UserConsent userConsent) {
        try {
            String userConsentJSON = JsonUtils.toJSON(userConsent);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(KEY_USER_CONSENT, userConsentJSON);

            return editor.commit();
        } catch (Exception e) {
            Logger2.warn(TAG, Log.getStackTraceString(e));
        }

        return false;
    }

    /**
     * Keeps a consent given before it can be logged (the sign-up's, before the account has a
     * token); AppStartupTasks logs it to the cloud once the verified account has signed in.
     */
    public boolean saveUnloggedConsent(UserConsent userConsent) {
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(KEY_UNLOGGED_CONSENT, JsonUtils.toJSON(userConsent));
            return editor.commit();
        } catch (Exception e) {
            Logger2.warn(TAG, Log.getStackTraceString(e));
        }

        return false;
    }

    /**
     * Replaces any earlier documents; gives false if serialization or the commit fails.
     */
    public boolean saveLatestDocuments(LatestCountryLegalDocuments latest) {
        try {
            String latestJSON = JsonUtils.toJSON(latest);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(KEY_LATEST_DOCUMENTS, latestJSON);

            return editor.commit();
        } catch (Exception e) {
            Logger2.warn(TAG, Log.getStackTraceString(e));
        }

        return false;
    }

    static {
        // Static initializers run in text order, so the keys are set while the class loads, before
        // getInstance can run; for example, the documents key becomes
        // ConsentCache.KEY_LATEST_COUNTRY_LEGAL_DOCUMENTS.
        String packagePrefix = ConsentCache.class.getSimpleName();
        KEY_LATEST_DOCUMENTS = packagePrefix + ".KEY_LATEST_COUNTRY_LEGAL_DOCUMENTS";
        KEY_USER_CONSENT = packagePrefix + ".KEY_CURRENT_USER_CONSENT";
        KEY_UNLOGGED_CONSENT = packagePrefix + ".KEY_UNLOGGED_USER_CONSENT";
    }
}
