/*
 * Stores force-update info as JSON in a private SharedPreferences file, with one entry per version
 * key under a fixed prefix.
 */
package kasa.forceupdate;

import android.content.Context;
import android.content.SharedPreferences;

import com.midetec.common.utils.Utils;

import java.util.Objects;

public class ForceUpdateStore {
    private static final String prefName = ForceUpdateStore.class.getSimpleName() + "_SHARE_PREF_NAME";

    public ForceUpdateStore(Context context) {
        // Uses the application context, so holding the store does not keep an activity alive.
        prefs = context.getApplicationContext().getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    private final SharedPreferences prefs;

    public ForceUpdateInfo getForceUpdate(String versionKey) {
        ForceUpdateInfo updateInfo = null;
        // Returns null when the key has no entry. If a stored entry's JSON parses to null,
        // requireNonNull throws.
        if (prefs.contains(Constants.PREF_KEY_FORCE_UPDATE + versionKey)) {
            String json = prefs.getString(Constants.PREF_KEY_FORCE_UPDATE + versionKey, "");
            updateInfo = Utils.fromJSON(json, ForceUpdateInfo.class);
            Objects.requireNonNull(updateInfo);
        }
        return updateInfo;
    }

    /**
     * Keeps the cloud's force-update info under the version key; null removes it.
     */
    public void saveForceUpdate(String versionKey, ForceUpdateInfo updateInfo) {
        if (updateInfo == null) {
            // apply writes in the background, but later reads through prefs see the change at
            // once.
            prefs.edit().remove(Constants.PREF_KEY_FORCE_UPDATE + versionKey).apply();
        } else {
            prefs.edit().putString(Constants.PREF_KEY_FORCE_UPDATE + versionKey, Utils.toJSON(updateInfo)).apply();
        }
    }

    private static class Constants {
        protected final static String PREF_KEY_FORCE_UPDATE = "APP_FORCE_UPDATE_";
    }
}
