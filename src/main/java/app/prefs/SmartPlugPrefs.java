/*
 * Keeps, per cloud device ID, whether the plug's device info is being updated. The flag is stored
 * in smart_plug_feature_persistence under a fixed prefix plus the ID. Null or empty IDs are never
 * written and always read as false.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * For all smart plugs, record sth. persistently.
 */
public class SmartPlugPrefs {

    private static final String UPDATING_DEVICE_INFO = "updating_device_info_";

    private static SmartPlugPrefs instance;

    /**
     * Static and set by the constructor, so it exists once getInstance has been called.
     */
    private static SharedPreferences prefs;

    private SmartPlugPrefs(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(
                "smart_plug_feature_persistence", Context.MODE_PRIVATE);
    }

    /**
     * Created on the first call; later calls ignore the context argument.
     */
    public static SmartPlugPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new SmartPlugPrefs(context);
        }
        return instance;
    }

    public boolean getFlag(String key) {
        return prefs.getBoolean(key, false);
    }

    public boolean isUpdatingDeviceInfo(String cloudDeviceId){
        if(TextUtils.isEmpty(cloudDeviceId)){
            return false;
        }
        return getFlag(UPDATING_DEVICE_INFO + cloudDeviceId);
    }

    /**
     * apply updates memory at once and writes to disk in the background.
     */
    public void putFlag(String key, boolean isLogin) {
        prefs.edit().putBoolean(key, isLogin).apply();
    }

    /**
     * Writes are skipped for a null or empty ID, matching the read guard above.
     */
    public void setUpdatingDeviceInfo(String cloudDeviceId, boolean flag){
        if(TextUtils.isEmpty(cloudDeviceId)){
            return;
        }
        putFlag(UPDATING_DEVICE_INFO + cloudDeviceId, flag);
    }
}
