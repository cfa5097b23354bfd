/*
 * Saves a whole map as one JSON string under a fixed key in a private SharedPreferences file, and
 * reads it back as a map with Integer keys; failures on either side are swallowed, so callers
 * never see an exception.
 */
package com.jaltatia.libwidgetui.common.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.midetec.common.json.JsonUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public abstract class AbstractAppWidgetPersistence implements AppWidgetStorage, AppWidgetDataSource {

    protected final SharedPreferences preferences;

    public AbstractAppWidgetPersistence(Context context, String prefName) {
        // Uses the application context so the preferences object does not keep the caller's
        // context alive.
        this.preferences = context.getApplicationContext().getSharedPreferences(prefName,
                Context.MODE_PRIVATE);
    }

    @Override
    public void save(Map map) {
        SharedPreferences.Editor editor = preferences.edit();
        try {
            editor.putString("app_widget_item_map", JsonUtils.toJSON(map));
            editor.apply();
        } catch (Exception e) {
            // Don't save
        }
    }

    @Override
    public Map load() {
        // A missing or empty value yields a fresh empty map, and a value that fails to parse also
        // leaves the empty map in place.
        String mapStr = preferences.getString("app_widget_item_map", null);
        if (TextUtils.isEmpty(mapStr)) {
            return new HashMap();
        }
        Map<Integer, Object> map = new HashMap<>();
        Type type = new TypeToken<Map<Integer, Object>>() {
        }.getType();
        try {
            map = (Map<Integer, Object>) JsonUtils.fromJSON(mapStr, type);
        } catch (Exception e) {
            // No data
        }
        return map;
    }
}
