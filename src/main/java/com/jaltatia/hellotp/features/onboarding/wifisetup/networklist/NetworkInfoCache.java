/*
 * Keeps onboarding Wi-Fi details in a private preference file: the currently connected network
 * name as plain text, and a JSON map from earlier network names to their encrypted passwords.
 * Every read goes straight to the preferences, so there is no in-memory copy to keep in step.
 * Saving a network re-reads the whole map, adds or replaces one entry and writes it back. Reading
 * a password looks up the name and decrypts the stored value. Crypto failures are logged and
 * become empty strings instead of exceptions.
 */
package com.jaltatia.hellotp.features.onboarding.wifisetup.networklist;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.jaltatia.hellotp.features.device.security.crypto.AndroidCryptoProvider;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.common.crypto.Crypto;
import com.midetec.common.json.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetworkInfoCache {

    private final SharedPreferences prefs;
    private Crypto crypto;
    private static final String TAG = "d";

    /**
     * Preference file and keys under which the network info is stored.
     */
    private static final String PREFS_FILENAME = "user_network_info_pref_file";
    private static final String KEY_CURRENT_CONNECTED_NETWORK = "key_current_connected_network";
    private static final String KEY_PREVIOUS_USER_NETWORK = "key_previous_user_network";

    public NetworkInfoCache(Context context) {
        prefs = context.getSharedPreferences(PREFS_FILENAME, Context.MODE_PRIVATE);
        crypto = AndroidCryptoProvider.getInstance(context).getCrypto();
    }

    /**
     * Returns the plain text, or "" when decryption throws; the error is logged, not rethrown.
     */
    private String decrypt(String str) {
        try {
            return crypto.decrypt(str);
        } catch (Exception e) {
            AppLog.error(TAG, "Can not decrypt string ", e);
        }
        return "";
    }

    /**
     * A failed encryption yields "", and savePreviousNetwork then stores that as the password.
     */
    private String encrypt(String str) {
        try {
            return crypto.encrypt(str);
        } catch (Exception e) {
            AppLog.error(TAG, "Can not encrypt string ", e);
        }
        return "";
    }

    /**
     * Wraps the one stored name in a fixed-size list; when nothing is stored, the list holds one
     * empty string rather than no elements.
     */
    List getCurrentConnectedNetworks() {
        return Arrays.asList(getCurrentConnectedNetwork());
    }

    /**
     * Returns the stored current connected network, or "" if none is stored.
     */
    public String getCurrentConnectedNetwork() {
        return prefs.getString(KEY_CURRENT_CONNECTED_NETWORK, "");
    }

    List getPreviousNetworkNames() {
        List<String> rtList = new ArrayList<String>();
        // The keys are copied into a new list, so changing the list leaves the map alone; the
        // order follows HashMap iteration and is not defined.
        rtList.addAll(getPreviousNetworks().keySet());
        return rtList;
    }

    Map getPreviousNetworks() {
        Map<String, String> rt = JsonUtils.fromJSON(
                prefs.getString(KEY_PREVIOUS_USER_NETWORK, null),
                HashMap.class);
        // Falls back to a new empty map when parsing yields null, so callers always get a map they
        // can modify.
        return rt == null ? new HashMap<String, String>() : rt;
    }

    String getPreviousNetworkPassword(String networkName) {
        Map<String, String> prevName2passwordMap = getPreviousNetworks();
        if (prevName2passwordMap != null && prevName2passwordMap.containsKey(networkName)) {
            String encryptedDeviceWifiInfo = prevName2passwordMap.get(networkName);
            // An empty stored value, such as one left by a failed encryption, is returned as ""
            // without being decrypted.
            if (!TextUtils.isEmpty(encryptedDeviceWifiInfo)) {
                try {
                    return decrypt(encryptedDeviceWifiInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    public void setCurrentConnectedNetwork(String networkName) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEY_CURRENT_CONNECTED_NETWORK, networkName);
        editor.apply();
    }

    public void savePreviousNetwork(String networkName, String password) {
        SharedPreferences.Editor editor = prefs.edit();

        Map<String, String> prevName2passwordMap = getPreviousNetworks();
        try {
            if (prevName2passwordMap == null) {
                prevName2passwordMap = new HashMap<>();
            }

            // put replaces any earlier entry for the same name, so each network keeps only its
            // latest password.
            prevName2passwordMap.put(networkName, encrypt(password));

            // The whole map is serialized again; if anything in this block throws, it is logged
            // and nothing is written.
            editor.putString(KEY_PREVIOUS_USER_NETWORK, JsonUtils.toJSON(prevName2passwordMap));
            editor.apply();
        } catch (Exception e) {
            AppLog.warn(TAG, Log.getStackTraceString(e));
        }
    }

}
