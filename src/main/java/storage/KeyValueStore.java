/*
 * Saves an object as a JSON string under a key in a named, private preferences file, and reads it
 * back as a given class.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/** Stores objects as JSON in named shared preferences, one value per key. */
public final class KeyValueStore {

    private static final Gson gson = new Gson();

    private KeyValueStore() {
    }

    public static <T> T load(Context context, String name, String key, Class<T> type) {
        String json = preferences(context, name).getString(key, null);
        // An absent key yields null without any parsing. A saved null is written by Gson as the
        // text null, which also reads back as null.
        return json == null ? null : gson.fromJson(json, type);
    }

    public static void save(Context context, Object value, String name, String key) {
        preferences(context, name).edit().putString(key, gson.toJson(value)).apply();
    }

    private static SharedPreferences preferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
