/*
 * Callback for Wi-Fi connection results, keyed by SSID; implementers may skip onNetworkAvailable
 * because its default does nothing.
 */
package app.wifi;

import android.net.Network;

public interface WifiConnectionListener {
    void onConnected(String ssid, String password);

    void onFailed(String ssid);

    void onDisconnected(String ssid);

    default void onNetworkAvailable(String ssid, String password, Network network) {}
}
