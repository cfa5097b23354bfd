/*
 * Pairs scanned access points into hosts, each holding at most one 2.4 GHz and one 5 GHz entry.
 * The channel decides the band, and near-equal BSSIDs decide that two entries belong to one host.
 * getHostAPList builds the list that findNetwork and getNetworksByBand then search. Each HostAP it
 * creates starts with exactly one band set through setWireless. getAnyBSSID and getAvailableAP
 * prefer the 2.4 GHz entry when both bands are present.
 */
package com.jaltatia.hellotp.model;

import android.text.TextUtils;

import com.jaltatia.hellotp.util.AppLog;
import com.midetec.iot.devices.common.AccessPoint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * This class is a group of AccessPoint that has the same owner
 * 2.4GHz and 5ghz can both exist or either on exist.
 */
public class HostAP implements Serializable {
    private static final String TAG = HostAP.class.getSimpleName();

    private AccessPoint wireless24;
    private AccessPoint wireless5;


    /**
     * This method converts List<AccessPoint> to List<HostAP>.
     * All detected AccessPoint should be all put to this method.
     * The list is grouped by common owner, joining a dual band network into one host.
     *
     * @param accessPoints AccessPoint List
     * @return HostAP List
     */
    public static List<HostAP> getHostAPList(List<AccessPoint> accessPoints) {
        // A null input yields an empty, non-null list rather than null.
        List<HostAP> hostAPList = new ArrayList<>();
        if (accessPoints == null) {
            return hostAPList;
        }
        for (AccessPoint ap : accessPoints) {
            // Entries with an empty or null SSID never become part of any host.
            if (TextUtils.isEmpty(ap.getSsid())) {
                continue;
            }

            boolean isFoundSameHost = false;
            // Only the first host that has a free slot for this band and a matching BSSID on the
            // other band takes the AP, so scan order decides the pairing when several hosts
            // qualify.
            for (HostAP host : hostAPList) {
                if (isWireless24(ap)) {
                    // A host without a 2.4 GHz entry must hold a 5 GHz one, because every host
                    // starts with one band set, so getWireless5 is non-null here. The else branch
                    // relies on the same rule for getWireless24.
                    if (!host.hasWireless24() && isMacAddressWithinRange(ap.getBssid(), host.getWireless5().getBssid())) {
                        isFoundSameHost = true;
                        AppLog.info(TAG, "AP is 2.4GHz. found host with matching 5GHz mac address");
                        host.setWireless24(ap);
                        break;
                    }
                } else {
                    if (!host.hasWireless5() && isMacAddressWithinRange(ap.getBssid(), host.getWireless24().getBssid())) {
                        isFoundSameHost = true;
                        AppLog.info(TAG, "AP is 5GHz. found host with matching 2.4GHz mac address");
                        host.setWireless5(ap);
                        break;
                    }
                }
            }

            // An AP with no partner starts its own host, and an AP of the other band seen later
            // can still join it.
            if (!isFoundSameHost) {
                AppLog.info(TAG, "host no match. creating new host");
                HostAP hostAP = new HostAP();
                hostAP.setWireless(ap);
                hostAPList.add(hostAP);
            }
        }
        return hostAPList;
    }

    /**
     * Two different MAC addresses are considered the same device when they share the same prefix
     * and their last bytes differ by at most 5.
     */
    private static boolean isMacAddressWithinRange(String left, String right) {
        // Identical BSSIDs are never paired, so the same radio reported twice cannot fill both
        // slots of a host.
        if (left.equals(right)) {
            return false;
        }

        // Both strings must be at least 17 characters in colon-separated form. The first 15
        // characters cover five octets plus the trailing colon, and characters 15-17 hold the last
        // octet in hex. For example, last octets 0a and 0e differ by 4 and match, while 0a and 10
        // differ by 6 and do not. The prefix test is case-sensitive, but the hex parse is not.
        if (left.startsWith(right.substring(0, 15))) {
            long macLeft = Long.parseLong(left.substring(15, 17), 16);
            long macRight = Long.parseLong(right.substring(15, 17), 16);
            long diffMac = Math.abs(macLeft - macRight);
            if (diffMac <= 5) {
                AppLog.info(TAG, left + " and " + right + "'s hex value is within 5");
                return true;
            }
        }
        return false;
    }

    public static boolean isWireless24(AccessPoint accessPoint) {
        // Channels up to 14 count as 2.4 GHz, and any higher channel is treated as 5 GHz.
        return (accessPoint.getChannel() <= 14) ? true : false;
    }

    public static HostAP findNetwork(List<HostAP> hostAPList, String ssid) {
        // Returns null for an empty SSID, a null or empty list, or no match. Within each host the
        // 2.4 GHz SSID is checked before the 5 GHz one.
        if (!TextUtils.isEmpty(ssid) && hostAPList != null && hostAPList.size() > 0) {
            for (HostAP host : hostAPList) {
                if (host.hasWireless24() && host.getWireless24().getSsid().equals(ssid)) {
                    return host;
                }

                if (host.hasWireless5() && host.getWireless5().getSsid().equals(ssid)) {
                    return host;
                }
            }
        }

        return null;
    }

    public static List<HostAP> getNetworksByBand(List<HostAP> hostAPList, WirelessBand band) {
        List<HostAP> networkList = new ArrayList<>();
        for (HostAP host : hostAPList) {
            // Any band other than BAND_2G selects 5 GHz hosts. The list argument must not be null.
            if (band.equals(WirelessBand.BAND_2G)) {
                if (host.hasWireless24() && !TextUtils.isEmpty(host.getWireless24().getSsid()))
                    networkList.add(host);
            } else {
                if (host.hasWireless5() && !TextUtils.isEmpty(host.getWireless5().getSsid()))
                    networkList.add(host);
            }
        }

        return networkList;
    }


    public String getAnyBSSID() {
        if (hasWireless24()) {
            return wireless24.getBssid();
        } else if (hasWireless5()) {
            return wireless5.getBssid();
        }
        // Returns an empty string, not null, when neither band is set.
        return "";
    }

    public AccessPoint getAvailableAP() {
        if (hasWireless24()) {
            return wireless24;
        } else if (hasWireless5()) {
            return wireless5;
        } else {
            AppLog.warn(TAG, "getAvailableAP have no available AP");
            // Callers must handle null here, since a host can exist with no band set.
            return null;
        }
    }


    public AccessPoint getWireless24() {
        return wireless24;
    }

    public AccessPoint getWireless5() {
        return wireless5;
    }

    public boolean hasWireless24() {
        return wireless24 != null;
    }

    public boolean hasWireless5() {
        return wireless5 != null;
    }

    public void setWireless(AccessPoint accessPoint) {
        if (isWireless24(accessPoint)) {
            setWireless24(accessPoint);
        } else {
            setWireless5(accessPoint);
        }
    }

    public void setWireless24(AccessPoint wireless24) {
        this.wireless24 = wireless24;
    }

    public void setWireless5(AccessPoint wireless5) {
        this.wireless5 = wireless5;
    }

}
