/*
 * Reports Wi-Fi as connected only when the adapter is enabled, connection info is present, and the
 * supplicant state is COMPLETED, meaning association and authentication have finished. An enabled
 * adapter alone is not enough.
 */
package app.bindings;

import android.content.Context;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class WifiConnectionChecker {

    public static boolean isWifiConnected(Context context) {
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wi = wm.getConnectionInfo();
        return wm.getWifiState() == WifiManager.WIFI_STATE_ENABLED
                && wi != null
                && wi.getSupplicantState() == SupplicantState.COMPLETED;
    }
}
