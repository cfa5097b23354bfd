/*
 * Turns a JSON message into a HostInfo in two steps: parseJson builds a JSONObject, and toHostInfo
 * copies known keys into a new HostInfo. Callers must check parseJson's result for null before
 * passing it on, since toHostInfo calls methods on its argument directly.
 */
package app.notify;

import android.text.TextUtils;

import com.jaltatia.hellotp.model.HostInfo;
import com.jaltatia.hellotp.shared.ReachabilityEnum;
import com.midetec.iot.devices.common.APInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class HostInfoParser {

    /**
     * Swallows JSONException, so a null return is the only sign that the text was malformed.
     */
    public static JSONObject parseJson(String message) {
        try {
            return new JSONObject(message);
        }
        catch(JSONException e) {
            return null;
        }
    }

    public static HostInfo toHostInfo(JSONObject obj) {
        HostInfo info = new HostInfo();

        // optString falls back to the empty string for a missing key, so IP address, username and
        // password are never null here.
        info.setIpAddress(obj.optString("KEY_DEVICE_IP_ADDRESS", ""));
        String reach = obj.optString("KEY_RE_REACHABILITY", "");
        // Reachability stays unset when the key is missing or empty; a non-empty name matching no
        // ReachabilityEnum constant makes valueOf throw IllegalArgumentException out of this
        // method.
        if (!TextUtils.isEmpty(reach))
                info.setReachability(ReachabilityEnum.valueOf(reach));
        info.setUsername(obj.optString("KEY_RE_USERNAME", ""));
        info.setPassword(obj.optString("KEY_RE_PASSWORD", ""));

        String bssid24 = obj.optString("KEY_DEVICE_BSSID_2G", "");
        String bssid5 = obj.optString("KEY_DEVICE_BSSID_5G", "");

        // An APInfo is built only for a non-empty BSSID; for example, a message with only
        // KEY_DEVICE_BSSID_5G sets wireless5 and leaves wireless24 untouched, while that band's
        // SSID and passphrase may still be empty strings.
        if (bssid24 != null && bssid24.compareToIgnoreCase("") != 0) {
            APInfo ap_2g = new APInfo();
            ap_2g.setSSID(obj.optString("KEY_RE_SSID_2G", ""));
            ap_2g.setBSSID(bssid24);
            ap_2g.setPassphrase(obj.optString("KEY_RE_PASSPHRASE_2G", ""));

            info.setWireless24(ap_2g);
        }

        if (bssid5 != null && bssid5.compareToIgnoreCase("") != 0) {
            APInfo ap_5g = new APInfo();
            ap_5g.setSSID(obj.optString("KEY_RE_SSID_5G", ""));
            ap_5g.setBSSID(bssid5);
            ap_5g.setPassphrase(obj.optString("KEY_RE_PASSPHRASE_5G", ""));

            info.setWireless5(ap_5g);
        }

        return info;
    }
}
