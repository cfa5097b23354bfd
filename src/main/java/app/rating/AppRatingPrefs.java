/*
 * Stores rating-tracking values in a private shared-preferences file, under keys prefixed with
 * "app_rating_", so tracking key "x" is stored as "app_rating_x". getValue and putValue add the
 * prefix the same way. A value written by putValue is therefore read back by getValue with its
 * original boxed type, and a key that was never written reads as null.
 */
package app.rating;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

abstract class AppRatingPrefs {

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("app_rating_pref_file", Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getEditor(Context context) {
        return getPrefs(context)
                .edit();
    }

    private static String prefixKey(String key) {
        return "app_rating_" + key;
    }

    /**
     * Scans every stored entry for the prefixed key and returns its value unchanged, or null when
     * no entry matches.
     */
    static Object getValue(Context context, String key) {
        final String prefixedKey = prefixKey(key);
        final Map<String, ?> allEntries = getPrefs(context)
                .getAll();
        for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
            if (entry.getKey().equals(prefixedKey)) {
                return entry.getValue();
            }
        }
        return null;
    }

    static void putValue(Context context, String key, Object value) {
        final SharedPreferences.Editor editor = getEditor(context);
        final String prefixed = prefixKey(key);
        // Only these five exact boxed types are accepted; a null value throws from getClass before
        // anything is written.
        if (value.getClass().equals(String.class)) {
            editor.putString(prefixed, (String) value);
        } else if (value.getClass().equals(Boolean.class)) {
            editor.putBoolean(prefixed, (Boolean) value);
        } else if (value.getClass().equals(Long.class)) {
            editor.putLong(prefixed, (Long) value);
        } else if (value.getClass().equals(Integer.class)) {
            editor.putInt(prefixed, (Integer) value);
        } else if (value.getClass().equals(Float.class)) {
            editor.putFloat(prefixed, (Float) value);
        } else {
            throw new IllegalArgumentException("Event value must be one of String, Boolean, Long, Integer or Float");
        }
        // apply writes to disk asynchronously, while reads through the same preferences already
        // see the new value.
        editor.apply();
    }
}
