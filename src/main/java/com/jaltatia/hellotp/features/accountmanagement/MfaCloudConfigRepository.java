package com.jaltatia.hellotp.features.accountmanagement;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.jaltatia.hellotp.features.accountmanagement.bean.CloudConfig2FA;

/**
 * Keeps the downloaded MFA cloud config and the version it came with in private preferences.
 */
public class MfaCloudConfigRepository {

    private static final String PREF_NAME = "mfa_cloud_config";
    private static final String KEY_VERSION = "KEY_MFA_CONFIG_VERSION";
    private static final String KEY_CONFIG = "KEY_MFA_CONFIG";

    private final SharedPreferences prefs;

    public MfaCloudConfigRepository(Context context) {
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public int getVersion() {
        return prefs.getInt(KEY_VERSION, 0);
    }

    public void setVersion(int version) {
        prefs.edit().putInt(KEY_VERSION, version).apply();
    }

    public void saveConfig(String json) {
        prefs.edit().putString(KEY_CONFIG, json).apply();
    }

    /**
     * Returns true when the stored config asks for a rollback; no stored config means none.
     */
    public boolean loadConfig() {
        String json = prefs.getString(KEY_CONFIG, null);
        if (json == null) {
            return false;
        }
        CloudConfig2FA config = new Gson().fromJson(json, CloudConfig2FA.class);
        return config != null && config.getSummary() != null
                && Boolean.TRUE.equals(config.getSummary().getRollback());
    }
}
