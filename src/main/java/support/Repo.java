/*
 * Keeps typed lists as Gson JSON in a private preferences file under the owner key, an underscore
 * and the list key, so saveList and loadList find the same entry only when given the same three
 * names.
 */
package support;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.core.AppController;

/** Lists kept as JSON in the app's preferences, one entry per owner key (an account or device) under a named preferences file. */
public final class Repo {

    private static final Gson GSON = new Gson();

    private Repo() {
    }

    private static SharedPreferences prefs(String prefsName) {
        return AppController.getApplication().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public static <T> List<T> loadList(String ownerKey, String prefsName, String key, Class<T> itemClass) {
        String json = prefs(prefsName).getString(ownerKey + "_" + key, null);
        if (json == null) {
            return new ArrayList<>();
        }
        // The item class builds a List<T> type so Gson makes T items rather than generic maps; a
        // stored JSON null parses to null, which becomes an empty list.
        List<T> list = GSON.fromJson(json, TypeToken.getParameterized(List.class, itemClass).getType());
        return list == null ? new ArrayList<>() : list;
    }

    public static <T> void saveList(String ownerKey, List<T> list, String prefsName, String key) {
        prefs(prefsName).edit().putString(ownerKey + "_" + key, GSON.toJson(list)).apply();
    }
}
