/*
 * Puts scanned access points in descending signal order and then removes extra entries per SSID,
 * so the entries that remain are the strongest ones. Channel validity comes from the
 * WifiNetworkManager singleton. For each SSID at most one entry on a valid channel and one on an
 * invalid channel are kept, and when the first entry seen has no channel, every later entry of
 * that SSID is dropped.
 */
package onboarding.wifi;

import app.core.WifiNetworkManager;

import com.midetec.iot.devices.common.AccessPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class AccessPointSorter {

    // Orders access points by descending signal strength.
    private static Comparator signalComparator = new Comparator<AccessPoint>() {
        @Override
        public int compare(AccessPoint ap0, AccessPoint ap1) {
            return compareBySignal(ap0, ap1);
        }

        public int compareBySignal(AccessPoint ap0, AccessPoint ap1) {
            Integer r0 = ap0 == null ? null : ap0.getRssi();
            Integer r1 = ap1 == null ? null : ap1.getRssi();
            if (r0 == null || r1 == null) {
                // Null entries and null RSSI values sort last.
                return r0 == r1 ? 0 : (r0 == null ? 1 : -1);
            }
            // Reversing the operands gives descending order, so RSSI -40 sorts before -70.
            return r1.compareTo(r0);
        }

    };

    /**
     * Scans in list order, so earlier entries win; run it after sorting. Entries must be non-null.
     * Example for SSID X arriving valid, invalid, valid: the flags become {true,false}, then
     * {true,true}, and the third entry is returned as a conflict.
     */
    public static List<AccessPoint> findConflictingAccessPoints(List<AccessPoint> accessPoints) {
        HashMap<String, boolean[]> ssidMap = new HashMap<>();
        List<AccessPoint> conflictingAccessPoints = new ArrayList<>();
        for (int i = 0; i < accessPoints.size(); i++) {
            AccessPoint accessPoint = accessPoints.get(i);
            String ssid = accessPoint.getSsid();

            // [0]: SSID seen on a valid channel, [1]: SSID seen on an invalid channel
            boolean[] currentValue = new boolean[]{false, false};
            if (accessPoint.getChannel() != null) {
                boolean isValidChannel = WifiNetworkManager.getInstance().isValidChannel(accessPoint.getChannel());
                if (ssidMap.containsKey(ssid)) {
                    // SSID already seen on this kind of channel
                    if (ssidMap.get(accessPoint.getSsid())[0] == isValidChannel || ssidMap.get(accessPoint.getSsid())[1] == !isValidChannel) {
                        conflictingAccessPoints.add(accessPoint);
                    } else {
                        // SSID seen so far only on the other kind of channel
                        if (isValidChannel) {
                            ssidMap.get(accessPoint.getSsid())[0] = true;
                        } else {
                            ssidMap.get(accessPoint.getSsid())[1] = true;
                        }
                        ssidMap.put(ssid, ssidMap.get(accessPoint.getSsid()));
                    }
                } else {
                    if (isValidChannel) {
                        currentValue[0] = true;
                    } else {
                        currentValue[1] = true;
                    }
                    ssidMap.put(ssid, currentValue);
                }
            } else {
                if (ssidMap.containsKey(ssid)) {
                    conflictingAccessPoints.add(accessPoint);
                } else {
                    ssidMap.put(ssid, currentValue);
                }
            }
        }

        return conflictingAccessPoints;
    }

    /** Sort {@link AccessPoint}s by signal strengths and drop repeated ones of an SSID */
    public static List<AccessPoint> sortAndFilter(List<AccessPoint> accessPoints) {
        // Sorts and filters the caller's list in place and returns that same list, so the list
        // must be mutable.
        Collections.sort(accessPoints, signalComparator);
        List<AccessPoint> conflictingAccessPoints = findConflictingAccessPoints(accessPoints);
        accessPoints.removeAll(conflictingAccessPoints);
        return accessPoints;
    }

}
