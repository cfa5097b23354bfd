package com.jaltatia.hellotp.features.accountmanagement;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jaltatia.hellotp.features.accountmanagement.bean.CloudConfig2FA;
import com.midetec.common.json.JsonUtils;

/**
 * Keeps the downloaded two-step verification cloud config and its version in the app's preferences.
 */
public class MfaCloudConfigRepository {

    private static final String KEY_VERSION = "mfa_cloud_config_version";
    private static final String KEY_CONFIG = "mfa_cloud_config";

    private final SharedPreferences prefs;

    public MfaCloudConfigRepository(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("mfa_cloud_config_pref_file", Context.MODE_PRIVATE);
    }

    public String getVersion() {
        return prefs.getString(KEY_VERSION, null);
    }

    public void setVersion(String version) {
        prefs.edit().putString(KEY_VERSION, version).apply();
    }

    public void saveConfig(String json) {
        prefs.edit().putString(KEY_CONFIG, json).apply();
    }

    public CloudConfig2FA loadConfig() {
        String json = prefs.getString(KEY_CONFIG, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return JsonUtils.fromJSON(json, CloudConfig2FA.class);
    }
}
