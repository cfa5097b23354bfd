/*
 * Holds one Wi-Fi scan entry (SSID, BSSID, key type, cipher, channel and signal strength), built
 * from a device SDK AccessPoint or from an SSID and key type. It also orders lists of these
 * entries for display. sortTPScanResults drops repeated SSIDs, sorts the rest with the strongest
 * signal first, then moves the entry matching the connected SSID to the front. It changes the
 * caller's list in place.
 */
package com.jaltatia.softapconfig;

import android.text.TextUtils;

import com.midetec.iot.devices.common.AccessPoint;

import app.core.WifiNetworkManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TPScanResult implements Serializable {
    private static final long serialVersionUID = 1232602213500646912L;
    public static final int KEYTYPE_NONE = 0;
    public static final int KEYTYPE_WEP = 1;
    public static final int KEYTYPE_WPA_PSK = 2;
    public static final int KEYTYPE_WPA2_PSK = 3;
    public static final int KEYTYPE_WPA_EAP = 4;
    public static final int KETYTYPE_UNKNOWN = -1;

    private String bssid;//can that be null?
    private int keyType;
    private Integer cipherType;
    private String ssid;
    private Integer channel;
    private Integer rssi;

    /**
     * Sorts by rssi, strongest first. Null entries and null rssi values sort last.
     */
    private static Comparator<TPScanResult> scanResultComparator = new Comparator() {
        int compareRssi(TPScanResult t1, TPScanResult t2) {
            Integer r1 = t1 == null ? null : t1.getRssi();
            Integer r2 = t2 == null ? null : t2.getRssi();
            if (r1 == null || r2 == null) {
                // When both are null the references are equal and 0 is returned; otherwise the
                // null side is placed after the non-null one.
                return r1 == r2 ? 0 : (r1 == null ? 1 : -1);
            }
            // The reversed comparison gives descending order, e.g. -40 sorts before -70.
            return r2.compareTo(r1);
        }

        @Override
        public int compare(Object first, Object second) {
            return compareRssi((TPScanResult) first, (TPScanResult) second);
        }
    };

    public TPScanResult(String ssid, int keyType) {
        super();
        this.ssid = ssid;
        this.keyType = keyType;
    }

    /**
     * Returns the results whose SSID was already seen on the same frequency band or without a channel.
     */
    private static List<TPScanResult> getDuplicateScanResults(List<TPScanResult> tpScanResults) {
        // Maps each SSID to two flags: index 0 marks an entry whose channel isValidChannel
        // accepted, and index 1 an entry whose channel it rejected. Both stay false when the first
        // entry for that SSID had no channel.
        Map<String, boolean[]> scanResultMap = new HashMap<String, boolean[]>();
        List<TPScanResult> duplicateScanResults = new ArrayList<>();

        for (int i = 0; i < tpScanResults.size(); i++) {

            TPScanResult scanResult = tpScanResults.get(i);
            String ssid = scanResult.getSSID();
            boolean[] flg = {false, false};

            if (scanResult.getChannel() != null) {

                boolean isChannel5G = WifiNetworkManager.getInstance().isValidChannel(scanResult.getChannel());

                if (scanResultMap.containsKey(ssid)) {

                    boolean[] fl = scanResultMap.get(scanResult.getSSID());
                    boolean is5G = scanResultMap.get(scanResult.getSSID())[0];
                    boolean is2G = scanResultMap.get(scanResult.getSSID())[1];

                    // With flags [true,false], a second accepted channel is a duplicate, but a
                    // rejected one is kept and sets index 1; once both flags are set, every later
                    // entry is a duplicate. With [false,false] from a channel-less first entry,
                    // every later entry is a duplicate.
                    if (is5G == isChannel5G || is2G == !isChannel5G) {
                        duplicateScanResults.add(scanResult);
                    } else {
                        //if SSID same contain both type
                        if (isChannel5G)
                            fl[0] = true;
                        else
                            fl[1] = true;
                        scanResultMap.put(ssid, fl);
                    }

                } else {

                    //new channel scanresult
                    if (isChannel5G)
                        flg[0] = true;
                    else
                        flg[1] = true;

                    scanResultMap.put(ssid, flg);

                }
            } else {
                // A channel-less entry is a duplicate whenever its SSID is already mapped,
                // whatever band flags were recorded.
                if (scanResultMap.containsKey(ssid)) {
                    duplicateScanResults.add(scanResult);
                } else {
                    scanResultMap.put(ssid, flg);
                }
            }
        }

        return duplicateScanResults;
    }

    /**
     * Removes duplicates, sorts by signal strength and moves the connected SSID to the front.
     */
    public static void sortTPScanResults(List<TPScanResult> tpScanResults, String connectedSSID) {

        // The first entry seen for each SSID is kept, so list order before sorting decides which
        // copy survives; TPScanResult does not override equals, so removeAll removes exactly those
        // objects.
        List<TPScanResult> duplicateScanResults = getDuplicateScanResults(tpScanResults);
        if (duplicateScanResults.size() > 0) {
            tpScanResults.removeAll(duplicateScanResults);
        }

        Collections.sort(tpScanResults, scanResultComparator);
        // The loop breaks right after moving the match, so the list changes only once during
        // iteration, and only the first entry with the connected SSID moves.
        for (TPScanResult scanResult : tpScanResults) {
            if (scanResult.getSSID() != null && !TextUtils.isEmpty(connectedSSID) && scanResult.getSSID().equals(connectedSSID)) {
                int tempIndex = tpScanResults.indexOf(scanResult);
                tpScanResults.remove(tempIndex);
                tpScanResults.add(0, scanResult);
                break;
            }
        }
    }

    public String getBssid() {
        return bssid;
    }

    public Integer getChannel() {
        return this.channel;
    }

    public Integer getCipherType() {
        return this.cipherType;
    }

    public int getKeyType() {
        return keyType;
    }

    public Integer getRssi() {
        return rssi;
    }

    public String getSSID() {
        return ssid;
    }

    /**
     * getSsid and getSSID read the same field, as do setSsid and setSSID.
     */
    public String getSsid() {
        return ssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }

    public void setCipherType(Integer cipherType) {
        this.cipherType = cipherType;
    }

    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    public void setRssi(Integer rssi) {
        this.rssi = rssi;
    }

    public void setSSID(String ssid) {
        this.ssid = ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public TPScanResult(AccessPoint accessPoint) {
        super();
        this.ssid = accessPoint.getSsid();
        this.bssid = accessPoint.getBssid();
        // keyType takes the id of the access point's key type, and cipherType stays null when the
        // access point reports none.
        this.keyType = accessPoint.getKeyType().getId();
        if (accessPoint.getCipherType() != null)
            this.cipherType = accessPoint.getCipherType().getId();
        this.channel = accessPoint.getChannel();
        this.rssi = accessPoint.getRssi();
    }

}
