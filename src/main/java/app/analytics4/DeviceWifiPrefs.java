package app.analytics4;

import android.content.Context;

import com.jaltatia.libbaseui.base.core.AppContext;

/**
 * Steps of adding a device, kept in the phone's preferences.
 */
public final class DeviceWifiPrefs {

    private DeviceWifiPrefs() {
    }

    /** Records when the user last started adding a device. */
    public static void markAddDeviceStarted() {
        AppContext.getInstance().getSharedPreferences("device_wifi_pref_file", Context.MODE_PRIVATE)
                .edit()
                .putLong("add_device_started_at", System.currentTimeMillis())
                .apply();
    }

    /** Forgets the recorded steps, before a new setup starts. */
    public static void clear() {
        AppContext.getInstance().getSharedPreferences("device_wifi_pref_file", Context.MODE_PRIVATE)
                .edit()
                .clear()
                .apply();
    }
}
