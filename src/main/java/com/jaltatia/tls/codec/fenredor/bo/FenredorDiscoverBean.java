/*
 * Holds a discover message as Gson maps it. The no-arg constructor fixes the sub method to
 * "discover", and the fields take tpap, tmp_device_info, tmp_port and mac from the JSON. getPake
 * reads through the nested tpap object so callers need not check it for null.
 */
package com.jaltatia.tls.codec.fenredor.bo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * TLA Spake2+ protocol over BLE for Matter . discover message
 */
public class FenredorDiscoverBean extends FenredorBean {

    private FenredorTpapInfo tpap;

    @SerializedName("tmp_device_info")
    private FenredorPeerInfo fenredorPeerInfo;

    @SerializedName("tmp_port")
    private List<Integer> tmpPort;

    private String mac;

    public FenredorDiscoverBean() {
        super(METHOD_TLA_FENREDOR_DISCOVER);
    }

    public String getMac() {
        return mac;
    }

    /**
     * Returns tpap's pake list when both tpap and that list are present. Otherwise it returns a
     * new empty list, so the result is never null, but changes made to it in that case are lost.
     */
    public List<Integer> getPake() {
        if (tpap != null && tpap.getPake() != null) {
            return this.tpap.getPake();
        }

        return new ArrayList<>();
    }

    public FenredorPeerInfo getFenredorPeerInfo() {
        return fenredorPeerInfo;
    }

    /**
     * Unlike getPake, this returns null when "tmp_port" was absent.
     */
    public List<Integer> getTmpPort() {
        return tmpPort;
    }

    public FenredorTpapInfo getTpap() {
        return tpap;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setFenredorPeerInfo(FenredorPeerInfo fenredorPeerInfo) {
        this.fenredorPeerInfo = fenredorPeerInfo;
    }

    public void setTmpPort(List<Integer> tmpPort) {
        this.tmpPort = tmpPort;
    }

    public void setTpap(FenredorTpapInfo tpap) {
        this.tpap = tpap;
    }
}
