/*
 * Keeps an in-memory map of TLS sessions keyed by identifier, loads it lazily from the key-value
 * store and writes it back after each change. Every public method is synchronized on the class.
 * Each one loads the map first if it is still null, then reads or changes it. Removals, puts and
 * accepted start-sequence updates each rewrite the whole map under one key. reset only drops the
 * in-memory copy, so the next call reloads from storage; empty identifiers are ignored throughout,
 * and getSession then returns null.
 */
package com.jaltatia.libtapoiotnetwork.transport.tpap;

import android.text.TextUtils;

import storage.KeyValueStore;
import com.jaltatia.libbaseui.base.core.AppContext;
import app.logging2.AppLog;
import app.support.GsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.jaltatia.tls.session.TlaSession;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class IoTTpapSessionSerializeUtils {

    private static final String TAG = "IoTTpapSessionSerializeUtils";
    private static final String IOT_TPAP_SESSION_MAP_KEY = "iot_tpap_session_map_key";

    /**
     * Null means not loaded yet; after any load it is a ConcurrentHashMap, so null keys or values
     * can never be held in it.
     */
    private static Map<String, TlaSession> sessionMap;

    public static synchronized void reset() {
        sessionMap = null;
    }

    public static synchronized void removeSession(String identifier) {
        if (TextUtils.isEmpty(identifier)) {
            return;
        }
        loadSessionMap();
        sessionMap.remove(identifier);
        // The map is written back even when this removal empties it, so the entry does not come
        // back on the next load.
        saveSessionMap();
    }

    public static synchronized TlaSession getSession(String identifier) {
        if (TextUtils.isEmpty(identifier)) {
            return null;
        }
        loadSessionMap();
        // The returned object is the one held in the map, so changing it changes the cache, but
        // nothing is stored until a later save.
        return sessionMap.get(identifier);
    }

    // 当调用getSession、putSession之前先加载缓存下来的sessionMap
    private static synchronized void loadSessionMap() {
        // Loading happens at most once per reset; an already loaded map, even an empty one, is
        // kept as is.
        if (sessionMap != null) {
            return;
        }
        try {
            final JsonElement pref = KeyValueStore.load(AppContext.getInstance(), IOT_TPAP_SESSION_MAP_KEY,
                    IOT_TPAP_SESSION_MAP_KEY, JsonElement.class);
            final Map<String, TlaSession> objMap = GsonUtils.fromJsonElementSafe(pref, new TypeToken<Map<String, TlaSession>>() {
            }.getType());
            if (objMap != null) {
                // Copying into a ConcurrentHashMap throws on a null value, which lands in the
                // catch below and leaves an empty map; a later save then replaces the stored map
                // with that one.
                sessionMap = new ConcurrentHashMap<>(objMap);
            } else {
                sessionMap = new ConcurrentHashMap<>();
            }
        } catch (Exception e) {
            AppLog.logVerboseTagged(TAG, TAG + "#initSessionMap failed!!!");
        }
        if (sessionMap == null) {
            // 防止空指针
            sessionMap = new ConcurrentHashMap<>();
        }
    }

    // 当sessionMap内数据有变更后要更新缓存
    private static void saveSessionMap(){
        // An empty map is saved too, so clearing every session also clears what is stored.
        if(sessionMap == null){
            return;
        }
        // Called only from the class's synchronized methods, which hold the class lock while the
        // save runs.
        KeyValueStore.save(AppContext.getInstance(), sessionMap, IOT_TPAP_SESSION_MAP_KEY, IOT_TPAP_SESSION_MAP_KEY);
    }

    public static synchronized void updateStartSequence(String identifier, int startSequence) {
        if (TextUtils.isEmpty(identifier)) {
            return;
        }
        if (sessionMap == null) {
            loadSessionMap();
        }
        TlaSession session = sessionMap.get(identifier);
        if (session == null) {
            return;
        }

        // Only a strictly larger sequence replaces a cached one: with a cached 5, a request of 5
        // is rejected and 6 is stored; a session with no start sequence takes any value.
        if (session.getStartSequence() != null && startSequence <= session.getStartSequence()) {
            AppLog.logDebugTagged("IoT_TPAP", "Cache start seq is greater then request seq, invalid. startSeq = " + session.getStartSequence() + ", request seq = " + startSequence);
            return;
        }
        // The session is changed in place inside the map, so saving the map persists the new
        // value.
        session.setStartSequence(startSequence);
        saveSessionMap();
    }

    public static synchronized void putSession(String identifier, TlaSession tlaSession) {
        if (tlaSession == null || TextUtils.isEmpty(identifier)) {
            return;
        }
        if (sessionMap == null) {
            loadSessionMap();
        }
        sessionMap.put(identifier, tlaSession);
        saveSessionMap();
    }
}
