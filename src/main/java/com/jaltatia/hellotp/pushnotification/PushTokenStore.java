/*
 * Keeps a single store, created on first use, that writes and reads the push token under one fixed
 * key in one named preferences file. Callers get it through getInstance and then call saveToken
 * when a new token arrives and getToken to read the last one saved.
 */
package com.jaltatia.hellotp.pushnotification;

import android.content.Context;

import app.core.PrefsStore;

/**
 * Keeps the last push token the messaging service handed out, in the app's shared preferences.
 */
public class PushTokenStore {

    private static final String PREFS_NAME = "STORE_PUSH_TOKEN";
    private static final String KEY_TOKEN = "KEY_PUSH_TOKEN";
    private static PushTokenStore instance;

    private final PrefsStore store;

    private PushTokenStore(Context context) {
        // The application context is used, so the long-lived singleton never holds on to the
        // activity or service that first asked for it.
        store = new PrefsStore(context.getApplicationContext(), PREFS_NAME);
    }

    /**
     * Synchronized, so two threads racing on first use still share one instance; the context of
     * the first caller is the one kept.
     */
    public static synchronized PushTokenStore getInstance(Context context) {
        if (instance == null) {
            instance = new PushTokenStore(context);
        }
        return instance;
    }

    public String getToken() {
        return store.getString(KEY_TOKEN);
    }

    public void saveToken(String token) {
        store.putString(KEY_TOKEN, token);
    }
}
