/*
 * Keeps each device's UTC offset string in the app-wide SharedPreferences file "camera_time_zone",
 * reached through a lazily created singleton. getInstance must be called before any read or write,
 * because the static preferences field is set only in the constructor.
 */
package app.timezone3;

import android.content.Context;
import android.content.SharedPreferences;

public class DeviceTimeZoneStore {
    private static DeviceTimeZoneStore instance;
    private static SharedPreferences preferences;

    private DeviceTimeZoneStore(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("camera_time_zone", 0);
    }

    // Preference keys are scoped per device by prefixing the device identifier.
    private String buildKey(String deviceId, String suffix) {
        return deviceId + suffix;
    }

    public static DeviceTimeZoneStore getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceTimeZoneStore(context);
        }
        return instance;
    }

    public String getUtcOffset(String deviceId) {
        // Returns an empty string when no offset has been stored for the device.
        return preferences.getString(buildKey(deviceId, "DEVICE_TIMEZONE_UTC_OFFSET"), "");
    }

    public void setUtcOffset(String deviceId, String offset) {
        putValue(buildKey(deviceId, "DEVICE_TIMEZONE_UTC_OFFSET"), offset);
    }

    public void putValue(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
