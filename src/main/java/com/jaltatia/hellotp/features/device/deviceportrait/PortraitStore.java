/*
 * Saves each device's DevicePortrait as JSON in private SharedPreferences under the device id, and
 * reads it back the same way. A device with no id is never saved or loaded. getPicturesPath gives
 * the app-specific external directory that background images are written into.
 */
package com.jaltatia.hellotp.features.device.deviceportrait;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.midetec.common.json.JsonUtils;
import com.midetec.iot.devices.DeviceContext;

public class PortraitStore {

    /**
     * The preference file name comes from the class's simple name, so renaming the class would
     * switch to a new, empty file and lose all saved portraits.
     */
    private static final String sharedPrefName = PortraitStore.class.getSimpleName() +
        "_SHARE_PREF_NAME";
    private final SharedPreferences prefs;

    public PortraitStore(Context context) {
        // Using the application context keeps the store from holding on to an Activity that was
        // passed in.
        this.prefs = context.getApplicationContext().getSharedPreferences(sharedPrefName, Context
            .MODE_PRIVATE);
    }

    public String getPicturesPath(Context context) {
        // A null context returns "", so callers that append a file name end up with just the bare
        // name.
        if (context == null) return "";

        // The trailing slash is needed because callers add file names straight onto this path.
        return context.getExternalFilesDir("").getAbsolutePath() + "/Pictures/kasa/";
    }

    public DevicePortrait loadPortrait(DeviceContext deviceContext) {
        if (deviceContext == null) return null;

        if (TextUtils.isEmpty(deviceContext.getDeviceId())) return null;

        // This check returns null for a device with no saved portrait instead of parsing the ""
        // default.
        if (!prefs.contains(deviceContext.getDeviceId())) return null;

        String json = prefs.getString(deviceContext.getDeviceId(), "");
        return JsonUtils.fromJSON(json, DevicePortrait.class);
    }

    public void savePortrait(DeviceContext deviceContext, DevicePortrait devicePortrait) {
        if (deviceContext == null || TextUtils.isEmpty(deviceContext.getDeviceId())) return;

        final String portrait = JsonUtils.toJSON(devicePortrait);
        // An empty JSON result writes nothing, so any earlier entry for the device stays in place.
        if (TextUtils.isEmpty(portrait)) return;

        final SharedPreferences.Editor ed = prefs.edit();
        ed.putString(deviceContext.getDeviceId(), portrait);
        // apply writes to disk asynchronously, but a loadPortrait call right after still sees the
        // new value in memory.
        ed.apply();
    }

    public void removePortrait(String deviceId) {
        // Nothing happens when the id is empty or has no entry.
        if (!TextUtils.isEmpty(deviceId) && prefs.contains(deviceId)) {
            prefs.edit().remove(deviceId).apply();
        }
    }
}
