package com.jaltatia.libtpwifi;

import android.content.Context;

/**
 * Holds the application context for the Wi-Fi library.
 */
public class TPWifiManager {

    private static final TPWifiManager instance = new TPWifiManager();

    private Context context;

    public static TPWifiManager getInstance() {
        return instance;
    }

    /**
     * Keeps the application context, never an activity, so nothing is leaked.
     */
    public void initialize(Context context) {
        this.context = context.getApplicationContext();
    }
}
