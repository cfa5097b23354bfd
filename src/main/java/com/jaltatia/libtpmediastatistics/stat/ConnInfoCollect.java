/*
 * Accumulates CameraConnInfo records for one stream in four buckets by connection path: local,
 * relay, p2p and upnp. The constructor creates all four lists, and with no setters they are never
 * replaced, so the add methods can append at once. Getters hand back the live lists, which
 * ConnectResult's list setters can take directly for serialization.
 */
package com.jaltatia.libtpmediastatistics.stat;

import java.util.ArrayList;
import java.util.List;

public class ConnInfoCollect {

    private List<CameraConnInfo> localConnInfoList;

    private List<CameraConnInfo> relayConnInfoList;

    private List<CameraConnInfo> p2pConnInfoList;

    private List<CameraConnInfo> upnpConnInfoList;

    public ConnInfoCollect() {
        this.localConnInfoList = new ArrayList<>();
        this.relayConnInfoList = new ArrayList<>();
        this.p2pConnInfoList = new ArrayList<>();
        this.upnpConnInfoList = new ArrayList<>();
    }

    /**
     * Appends without checking for null or duplicates; the same record added twice appears twice.
     */
    public void addLocalConnInfoList(CameraConnInfo connInfo) {
        this.localConnInfoList.add(connInfo);
    }

    public void addP2pConnInfoList(CameraConnInfo connInfo) {
        this.p2pConnInfoList.add(connInfo);
    }

    public void addRelayConnInfoList(CameraConnInfo connInfo) {
        this.relayConnInfoList.add(connInfo);
    }

    public void addUpnpConnInfoList(CameraConnInfo connInfo) {
        this.upnpConnInfoList.add(connInfo);
    }

    /**
     * Returns the stored list itself, so changes made through it change this collector.
     */
    public List<CameraConnInfo> getLocalConnInfoList() {
        return localConnInfoList;
    }

    public List<CameraConnInfo> getP2pConnInfoList() {
        return p2pConnInfoList;
    }

    public List<CameraConnInfo> getRelayConnInfoList() {
        return relayConnInfoList;
    }

    public List<CameraConnInfo> getUpnpConnInfoList() {
        return upnpConnInfoList;
    }

    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();

        // Writes buckets in the fixed order local, upnp, p2p, relay and skips empty ones; with
        // nothing recorded the result is an empty string. Example: a single p2p record gives a
        // p2p: header line followed by that record's text and a newline.
        if (localConnInfoList != null && !localConnInfoList.isEmpty()) {
            sb.append("local:\n");
            for (CameraConnInfo connInfo : localConnInfoList) {
                sb.append(connInfo.toString()).append("\n");
            }
        }

        if (upnpConnInfoList != null && !upnpConnInfoList.isEmpty()) {
            sb.append("upnp:\n");
            for (CameraConnInfo connInfo : upnpConnInfoList) {
                sb.append(connInfo.toString()).append("\n");
            }
        }

        if (p2pConnInfoList != null && !p2pConnInfoList.isEmpty()) {
            sb.append("p2p:\n");
            for (CameraConnInfo connInfo : p2pConnInfoList) {
                sb.append(connInfo.toString()).append("\n");
            }
        }

        if (relayConnInfoList != null && !relayConnInfoList.isEmpty()) {
            sb.append("relay:\n");
            for (CameraConnInfo connInfo : relayConnInfoList) {
                sb.append(connInfo.toString()).append("\n");
            }
        }

        return sb.toString();
    }
}
