/*
 * Persists the cloud locale list, its version and its checksum in a private SharedPreferences
 * file, storing the list as JSON text. getInstance keeps one shared instance. Every constructor
 * call still reassigns the static preferences field, so all instances read and write the same
 * file.
 */
package locale.cloud;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jaltatia.hellotp.features.cloudlocalesetting.model.CloudLocaleModel;
import com.midetec.common.utils.Utils;

import java.util.Arrays;
import java.util.List;

/**
 * This class represents preferences manager for the cloud locale list.
 */
public class LocalePrefs {

    private static final String PREF_FILE = "CLOUD_LOCALE_SETTING_PREF_FILE";

    /**
     * Key for the JSON list of supported cloud locales
     */
    private static final String KEY_SUPPORTED_LOCALE_LIST = "KEY_SUPPORTED_LOCALE_LIST";

    private static SharedPreferences sharedPrefs;
    private static LocalePrefs instance;

    public static LocalePrefs getInstance(Context context) {
        // The first call creates the instance; later calls return it and ignore their context.
        if (instance == null) {
            instance = new LocalePrefs(context);
        }

        return instance;
    }

    public LocalePrefs(Context context) {
        // Uses the application context, so the same preferences file opens whichever context is
        // passed.
        Context appCtx = context.getApplicationContext();
        sharedPrefs = appCtx.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }

    private static final String KEY_LOCALE_LIST_VERSION = "KEY_LOCALE_LIST_VERSION";

    public int getVersion() {
        // Defaults to 0 when nothing is stored, so any downloaded list with a positive version
        // counts as newer.
        return sharedPrefs.getInt(KEY_LOCALE_LIST_VERSION, 0);
    }

    public List<CloudLocaleModel> getLocales() {
        String content = sharedPrefs.getString(KEY_SUPPORTED_LOCALE_LIST, "");
        // An empty store and JSON that fails to parse both give null, so callers cannot tell them
        // apart.
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        CloudLocaleModel[] array = Utils.fromJSON(content, CloudLocaleModel[].class);
        if (array == null) {
            return null;
        }

        // Arrays.asList gives a fixed-size list backed by the array; adding or removing elements
        // throws UnsupportedOperationException.
        return Arrays.asList(array);
    }

    private static final String KEY_MD5_CHECKSUM = "KEY_MD5_CHECKSUM";

    public void setMd5Checksum(String checksum) {
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString(KEY_MD5_CHECKSUM, checksum);
        // apply writes to disk in the background but updates the in-memory values at once, so a
        // read that follows sees the new value.
        editor.apply();
    }

    public void setVersion(int version) {
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putInt(KEY_LOCALE_LIST_VERSION, version);
        editor.apply();
    }

    public void setLocales(List<CloudLocaleModel> locales) {
        String content = Utils.toJSON(locales);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString(KEY_SUPPORTED_LOCALE_LIST, content);
        editor.apply();
    }
}
