/*
 * Process-wide holder for lists of downlink and uplink status entries. Both lists start empty, so
 * the getters do not return null unless a setter stores null. Setters replace the list objects,
 * and getters hand out the stored lists themselves, so callers can change them in place.
 */
package com.jaltatia.hellotp.model;

import java.util.ArrayList;

public class REStatusStore {
    private static REStatusStore instance = null;
    ArrayList downlinkInfo;
    ArrayList uplinkInfo;

    private REStatusStore() {
        this.uplinkInfo = new ArrayList();
        this.downlinkInfo = new ArrayList();
    }

    public static REStatusStore getInstance() {
        if (instance == null) {
            instance = new REStatusStore();
        }
        return instance;
    }

    public ArrayList<DownlinkInfo> getDownlinkInfo() {
        return this.downlinkInfo;
    }

    public ArrayList<UplinkInfo> getmUplinkInfo() {
        return this.uplinkInfo;
    }

    public void setDownlinkInfo(ArrayList<DownlinkInfo> downlinkInfo) {
        this.downlinkInfo = downlinkInfo;
    }

    public void setUplinkInfo(ArrayList<UplinkInfo> uplinkInfo) {
        this.uplinkInfo = uplinkInfo;
    }
}
