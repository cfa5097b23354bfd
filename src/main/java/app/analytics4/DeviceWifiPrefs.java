package app.analytics4;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import app.analytics3.Analytics;
import app.analytics3.EventValuePair;
import com.jaltatia.libbaseui.base.core.AppContext;
import com.jaltatia.libtapocameranetwork.model.Wifi;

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

    /** Remembers the network chosen for a device, under the device's id. */
    public static void saveWifi(String deviceId, Wifi wifi) {
        prefs().edit()
                .putString("wifi_" + deviceId, new Gson().toJson(wifi))
                .apply();
    }

    /** Records when the user left a device's install guide before its end, under the device's id. */
    public static void trackIxvaFenExit(String deviceId) {
        prefs().edit()
                .putLong("ixva_fen_exit_" + deviceId, System.currentTimeMillis())
                .apply();
    }

    /**
     * Logs the mounting option picked on a sub-device camera's install guide, for the device's id,
     * in the sub-1G onboarding category as the other install guide events.
     */
    public static void trackMountingOption(String deviceId, String mountingOption) {
        Analytics.logDeviceEvent("sub1g_onboarding", "mounting_option", deviceId,
                new EventValuePair("mounting_option", mountingOption));
    }

    /**
     * Remembers whether the user skipped a device's install guide at the end of its setup (true)
     * or opened it (false), under the device's id.
     */
    public static void recordIxvaFenSkipped(String deviceId, boolean skipped) {
        prefs().edit()
                .putBoolean("ixva_fen_skipped_" + deviceId, skipped)
                .apply();
    }

    /** Remembers the signal strength measured on a device's install guide, under the device's id. */
    public static void saveRssi(String deviceId, int rssi) {
        prefs().edit()
                .putInt("rssi_" + deviceId, rssi)
                .apply();
    }

    /** Forgets the recorded steps, before a new setup starts. */
    public static void clear() {
        prefs().edit().clear().apply();
    }
}
