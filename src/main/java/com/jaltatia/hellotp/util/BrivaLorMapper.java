/*
 * toBrivaLor and fromBrivaLor use the same fourteen keys, so a record written by one reads back
 * through the other. The device id is not among those keys and is derived again on every read.
 */
package com.jaltatia.hellotp.util;

import com.jaltatia.hellotp.model.BrivaLor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts a range extender to and from the JSON record its set-up and device manager write and
 * read (KEY_DEVICE_BSSID_2G, KEY_RE_SSID_2G, KEY_RE_PASSWORD, ...). The extender's id is its
 * 2.4 GHz address (else its 5 GHz one), as its discovery (RE350K) gives it.
 */
public class BrivaLorMapper {

    public static BrivaLor toBrivaLor(JSONObject json) {
        BrivaLor brivaLor = new BrivaLor();
        // Addresses default to an empty string rather than null and are upper-cased, so the id
        // taken from them does not depend on the letter case in the record.
        brivaLor.bssid2G = json.optString("KEY_DEVICE_BSSID_2G", "").toUpperCase();
        brivaLor.bssid5G = json.optString("KEY_DEVICE_BSSID_5G", "").toUpperCase();
        // When their key is absent, the other strings default to null, the time to 0 and the
        // online flag to false.
        brivaLor.ssid2G = json.optString("KEY_RE_SSID_2G", null);
        brivaLor.ssid5G = json.optString("KEY_RE_SSID_5G", null);
        brivaLor.passphrase2G = json.optString("KEY_RE_PASSPHRASE_2G", null);
        brivaLor.passphrase5G = json.optString("KEY_RE_PASSPHRASE_5G", null);
        brivaLor.username = json.optString("KEY_RE_USERNAME", null);
        brivaLor.password = json.optString("KEY_RE_PASSWORD", null);
        brivaLor.firmware = json.optString("KEY_RE_FIRMWARE", null);
        brivaLor.applyConfigTime = json.optLong("KEY_APPLY_CONFIG_TIME", 0);
        brivaLor.setName(json.optString("KEY_DEVICE_NAME", null));
        brivaLor.setModel(json.optString("KEY_RE_MODEL", null));
        brivaLor.setIp(json.optString("KEY_DEVICE_IP_ADDRESS", null));
        brivaLor.setLocalOnline(json.optBoolean("KEY_DEVICE_IS_LOCAL_ONLINE", false));
        // Comes after the address fields are set, since the id is taken from them.
        brivaLor.setDeviceId(brivaLor.getMac());
        return brivaLor;
    }

    /**
     * On Android, put with a null value removes the key, so null fields are left out and read back
     * as their defaults.
     */
    public static JSONObject fromBrivaLor(BrivaLor brivaLor) {
        try {
            return new JSONObject()
                    .put("KEY_DEVICE_BSSID_2G", brivaLor.bssid2G)
                    .put("KEY_DEVICE_BSSID_5G", brivaLor.bssid5G)
                    .put("KEY_RE_SSID_2G", brivaLor.ssid2G)
                    .put("KEY_RE_SSID_5G", brivaLor.ssid5G)
                    .put("KEY_RE_PASSPHRASE_2G", brivaLor.passphrase2G)
                    .put("KEY_RE_PASSPHRASE_5G", brivaLor.passphrase5G)
                    .put("KEY_RE_USERNAME", brivaLor.username)
                    .put("KEY_RE_PASSWORD", brivaLor.password)
                    .put("KEY_RE_FIRMWARE", brivaLor.firmware)
                    .put("KEY_APPLY_CONFIG_TIME", brivaLor.applyConfigTime)
                    .put("KEY_DEVICE_NAME", brivaLor.getName())
                    .put("KEY_RE_MODEL", brivaLor.getModel())
                    .put("KEY_DEVICE_IP_ADDRESS", brivaLor.getIp())
                    .put("KEY_DEVICE_IS_LOCAL_ONLINE", brivaLor.isLocalOnline());
        } catch (JSONException e) {
            // put declares a checked JSONException; it is rethrown unchecked so callers need no
            // try block.
            throw new IllegalStateException(e);
        }
    }
}
