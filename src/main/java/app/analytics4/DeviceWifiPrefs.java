package app.analytics4;

import android.content.Context;
import android.content.SharedPreferences;

import com.jaltatia.libbaseui.base.core.AppContext;

/**
 * Steps of adding a device, kept in the phone's preferences.
 */
public final class DeviceWifiPrefs {

    private DeviceWifiPrefs() {
    }

    private static SharedPreferences prefs() {
        return AppContext.getInstance().getSharedPreferences("device_wifi_pref_file", Context.MODE_PRIVATE);
    }

    /** Records when the user last started adding a device. */
    public static void markAddDeviceStarted() {
        prefs().edit()
                .putLong("add_device_started_at", System.currentTimeMillis())
                .apply();
    }

    /** Forgets the recorded steps, before a new setup starts. */
    public static void clear() {
        prefs().edit().clear().apply();
    }
}
