package app.wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.text.TextUtils;

/**
 * Connects the phone to a given Wi-Fi network (a device's access point) through a network
 * request, the way Android Q and later allow an app to join a network.
 */
public class DeviceInfoManager {

    private static final DeviceInfoManager instance = new DeviceInfoManager();

    private Context context;
    private ConnectivityManager.NetworkCallback networkCallback;

    public static DeviceInfoManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Requests the network with this SSID, open when the password is null, and binds the process
     * to it once it is available. A request still pending is released first.
     */
    public synchronized void connect(final String ssid, final String password, final WifiConnectionListener listener) {
        final ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (networkCallback != null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
        }
        WifiNetworkSpecifier.Builder builder = WifiSpecifierFactory.createSpecifierBuilder().setSsid(ssid);
        if (!TextUtils.isEmpty(password)) {
            builder.setWpa2Passphrase(password);
        }
        // The device's access point has no internet, so the request must not ask for it.
        NetworkRequest request = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .setNetworkSpecifier(builder.build())
                .build();
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                connectivityManager.bindProcessToNetwork(network);
                if (listener != null) {
                    listener.onNetworkAvailable(ssid, password, network);
                    listener.onConnected(ssid, password);
                }
            }

            @Override
            public void onUnavailable() {
                if (listener != null) {
                    listener.onFailed(ssid);
                }
            }

            @Override
            public void onLost(Network network) {
                connectivityManager.bindProcessToNetwork(null);
                if (listener != null) {
                    listener.onDisconnected(ssid);
                }
            }
        };
        connectivityManager.requestNetwork(request, networkCallback);
    }

    /**
     * True while the phone stays on the user's own network, that is while connect has not bound the
     * process to a device's access point; only then can a LAN scan reach the user's devices.
     */
    public boolean isCurrentNetwork(String appUserId) {
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getBoundNetworkForProcess() == null;
    }

    /**
     * True when the active network goes over Wi-Fi, so a LAN scan can reach devices.
     */
    public boolean isConnected() {
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    /**
     * The SSID of the Wi-Fi network the phone is on, as Android reports it (in quotes), or null
     * before init or off Wi-Fi.
     */
    public String getConnectedSsid() {
        if (context == null) {
            return null;
        }
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        return info != null ? info.getSSID() : null;
    }
}
