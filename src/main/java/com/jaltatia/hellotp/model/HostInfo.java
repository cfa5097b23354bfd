/*
 * Describes one extender host built from an APInfo entry per band, together with its IP address,
 * login credentials and reachability. Setting either band also re-derives the host type from that
 * band's SSID. The BSSIDs drive matching against JSON responses and the generated friendly name.
 */
package com.jaltatia.hellotp.model;

import android.text.TextUtils;

import com.jaltatia.hellotp.shared.ReachabilityEnum;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.iot.devices.common.APInfo;

import java.io.Serializable;

import org.json.JSONObject;

public class HostInfo implements Serializable {
    private static final String TAG = HostInfo.class.getSimpleName();
    /**
     * Defaults to RANGE_EXTENDER. HostType has only one constant, so the type never takes another
     * value.
     */
    private HostType type = HostType.RANGE_EXTENDER;
    /**
     * Starts unreachable until setReachability is called.
     */
    private ReachabilityEnum reachability = ReachabilityEnum.NOT_REACHABLE;

    private APInfo wireless24;
    private APInfo wireless5;

    private String ipaddress;
    /**
     * The empty defaults keep hasCredential false until both username and password are set.
     */
    private String username = "";
    private String password = "";


    public enum HostType {

        RANGE_EXTENDER("Range Extender");
        private final String type;

        HostType(String type) {
            this.type = type;
        }

        public String value() {
            return type;
        }
    }

    private void setType(String ssid) {
        // An SSID without the suffix leaves the current type unchanged.
        if (ssid.endsWith("_EXT")) {
            this.type = HostType.RANGE_EXTENDER;
        }
    }

    /**
     * This is an overload taking a JSONObject, not an override of Object.equals. It matches when
     * either band's BSSID equals the corresponding key in the response, and a missing key is
     * compared as an empty string.
     */
    public boolean equals(JSONObject respDevice) {
        if (getWireless24() != null && getWireless24().getBSSID().equals(respDevice.optString("KEY_DEVICE_BSSID_2G", ""))) {
            return true;
        }

        if (getWireless5() != null && getWireless5().getBSSID().equals(respDevice.optString("KEY_DEVICE_BSSID_5G", ""))) {
            return true;
        }

        return false;
    }

    public String getAnyBSSID() {
        if (hasWireless24()) {
            return wireless24.getBSSID();
        } else if (hasWireless5()) {
            return wireless5.getBSSID();
        }
        return "";
    }

    public APInfo getAvailableAP() {
        if (hasWireless24()) {
            return wireless24;
        } else if (hasWireless5()) {
            return wireless5;
        } else {
            AppLog.warn(TAG, "getAvailableAP have no available AP");
            return null;
        }
    }

    public String getFriendlyName() {
        // Takes the fifth and sixth octets of a colon-separated BSSID without the colon, so
        // "aa:bb:cc:dd:ee:ff" gives "EXTENDER_EEFF". At least one band must be set with a
        // 17-character BSSID, because an empty string makes substring throw.
        String bssid = getAnyBSSID().toUpperCase();
        return "EXTENDER_" + bssid.substring(12, 14) + bssid.substring(15, 17);
    }

    public String getIpAdress() {
        return ipaddress;
    }

    public String getPassword() {
        return password;
    }

    public ReachabilityEnum getReachability() {
        return reachability;
    }

    public HostType getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }

    public APInfo getWireless24() {
        return wireless24;
    }

    public APInfo getWireless5() {
        return wireless5;
    }

    public boolean hasCredential() {
        return !TextUtils.isEmpty(username) && !TextUtils.isEmpty(password);
    }

    public boolean hasWireless24() {
        return wireless24 != null;
    }

    public boolean hasWireless5() {
        return wireless5 != null;
    }

    public void setIpAddress(String ipaddress) {
        this.ipaddress = ipaddress;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setReachability(ReachabilityEnum reachability) {
        this.reachability = reachability;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setWireless(APInfo apInfo) {
        // APInfo.isWireless24 picks the slot, and a second AP of the same band replaces the first.
        if (apInfo.isWireless24()) {
            setWireless24(apInfo);
        } else {
            setWireless5(apInfo);
        }
    }

    public void setWireless24(APInfo wireless24) {
        this.wireless24 = wireless24;
        // The host type follows the SSID of whichever band was set last.
        setType(wireless24.getSSID());
    }

    public void setWireless5(APInfo wireless5) {
        this.wireless5 = wireless5;
        setType(wireless5.getSSID());
    }
}
