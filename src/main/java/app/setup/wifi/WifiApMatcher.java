package app.setup.wifi;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import app.device.util.AppIotUtils;
import app.core.WifiNetworkManager;

import com.jaltatia.hellotp.features.setup.OnboardingNetworkChecker;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.iot.devices.common.APInfo;

public class WifiApMatcher {
    /**
     * The log tag stays as it is.
     */
    private static final String logTag = "y";

    private Context context;
    private final OnboardingNetworkChecker networkChecker;

    public WifiApMatcher(Context context, OnboardingNetworkChecker networkChecker) {
        this.context = context.getApplicationContext();
        this.networkChecker = networkChecker;
    }

    /**
     * Falls back to the live connection info when the current BSSID is not found in the scan list;
     * returns null when no connection info is available.
     */
    private APInfo getConnectedApInfo() {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        WifiInfo wifiInfo = wm.getConnectionInfo();
        if (wifiInfo == null) {
            return null;
        }

        return WifiNetworkManager.getInstance().connectionInfoToApInfo(wifiInfo);
    }

    /**
     * Both MACs must be normalized to the 17-character "xx:xx:xx:xx:xx:xx" form. Shorter strings
     * throw from substring, and non-hex text in the last byte throws from parseLong.
     */
    private boolean isMacAddressWithinRange2(String mac1, String mac2) {
        AppLog.debug(logTag,
                "isMacAddressWithinRange() mac1: " + mac1 + " mac2: " + mac2);

        // The first five bytes must match, in either letter case. Only the last byte may differ,
        // by at most 5 (for example, ...:0A and ...:0F match). The difference is not carried into
        // the fifth byte, so ...:FF and ...:00 do not match.
        if(mac1.toLowerCase().startsWith(mac2.substring(0, 15).toLowerCase())) {
            long target = Long.parseLong(mac1.substring(15, 17), 16);
            long current = Long.parseLong(mac2.substring(15, 17), 16);

            if(Math.abs(target - current) <= 5) {
                AppLog.info(
                        logTag,
                        "isMacAddressWithinRange() " + mac1 + " and " + mac2 + "'s hex value is within 5");
                return true;
            }
        }

        return false;
    }

    /**
     * Retrieve the ApInfo first by a scan list matching and then by a connected ap information check for fallback.
     */
    public APInfo getCurrentApInfo() {
        String currentConnectedBSSID = WifiNetworkManager.getInstance().getBssid(context);
        ScanResult sr = WifiNetworkManager.getInstance().findScanResultByBssid(context, currentConnectedBSSID);
        if(sr != null) {
            return WifiNetworkManager.getInstance().toApInfo(sr);
        } else {
            return getConnectedApInfo();
        }
    }

    /**
     * Check if the phone is connected to WiFi.
     */
    public boolean isConnectedToWifi() {
        return WifiNetworkManager.getInstance().isConnected(context);
    }

    /**
     * Check if the phone is connected to the target SSID.
     */
    public boolean isConnectedToSsid(String ssid) {
        String currectSSID = WifiNetworkManager.getInstance().getSsid(context);

        return !TextUtils.isEmpty(currectSSID)
                && !TextUtils.isEmpty(ssid)
                && currectSSID.equals(ssid);
    }

    /**
     * Check if the phone is connected to a supported setup network directly.
     */
    public boolean isSetupNetworkReady() {
        return networkChecker.isSupportedSsid(context);
    }

    /**
     * Check if the phone is on an SSID matching the given device's {@link DeviceType}.
     */
    public boolean isDeviceOnNetwork(DeviceType type, String deviceModel) {
        return networkChecker.matchesSsidForDevice(context, type, deviceModel);
    }

    /**
     * Compare a given device MAC address to the currently connected BSSID,
     * allowing a small difference in the last byte.
     */
    public boolean isMatchingMacAddress2(String targetMacAddress) {
        if(TextUtils.isEmpty(targetMacAddress)) {
            AppLog.debug(logTag, "isMatchingMacAddress() targetMacAddress is empty");
            return false;
        }

        String currentConnectedBSSID = WifiNetworkManager.getInstance().getBssid(context);

        // Both addresses are formatted the same way so that the prefix compare and the fixed
        // offsets line up.
        currentConnectedBSSID = AppIotUtils.formatMacAddress(currentConnectedBSSID);
        targetMacAddress = AppIotUtils.formatMacAddress(targetMacAddress);

        AppLog.debug(
                logTag,
                "isMatchingMacAddress() "
                        + "currentConnectedBSSID: " + currentConnectedBSSID
                        + " sanitizedTargetMacAddress: " + targetMacAddress
        );

        return isMacAddressWithinRange2(targetMacAddress, currentConnectedBSSID);
    }
}
