/*
 * Stores lists of LightState as JSON strings in the private preferences file
 * "light_recent_pref_file", with one entry per key the caller passes. loadList reads an entry and
 * parses it, and saveList serializes a list and writes it with apply. Errors in either direction
 * are logged and swallowed. A missing or unparsable entry loads as a new empty list, and a failed
 * save leaves the stored entry as it was.
 */
package com.jaltatia.hellotp.features.device.detail.light.preset_old.recent;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.common.json.JsonUtils;
import com.midetec.iot.devices.common.LightState;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * This class saves and loads recent light states from persistent storage.
 */
public class LightRecentPersistence {

    /** For log tags. */
    private static final String logTag = "LightRecentPersistence";

    /** For loading/storing light state */
    private final SharedPreferences prefs;

    public LightRecentPersistence(Context appContext) {
        // Resolved through the application context. Each store created with the same file name
        // works on the same preferences data.
        this.prefs = appContext.getApplicationContext().getSharedPreferences("light_recent_pref_file", Context.MODE_PRIVATE);
    }

    List loadList(String recentPrefKey) {
        String json = this.prefs.getString(recentPrefKey, null);

        List<LightState> recentStates;
        // A missing key returns null, and both null and an empty string give a new empty ArrayList
        // instead of a parse attempt.
        if (TextUtils.isEmpty(json)) {
            recentStates = new ArrayList<>();
        } else {
            // The anonymous TypeToken subclass keeps the generic type at runtime, so the parser
            // can build a List of LightState rather than raw maps.
            Type listOfLightStates = new TypeToken<List<LightState>>() {
            }.getType();
            try {
                recentStates = JsonUtils.fromJSON(json, listOfLightStates);
            } catch (Exception e) {
                AppLog.warn(logTag, Log.getStackTraceString(e));
                recentStates = new ArrayList<>();
            }
        }
        return recentStates;
    }

    void saveList(String recentPrefKey, List recentStates) {
        SharedPreferences.Editor editor = prefs.edit();
        try {
            editor.putString(recentPrefKey, JsonUtils.toJSON(recentStates));
            // apply commits to memory at once and writes to disk in the background, so this call
            // does not block on storage.
            editor.apply();
        } catch (Exception e) {
            AppLog.warn(logTag, Log.getStackTraceString(e));
        }
    }
}
