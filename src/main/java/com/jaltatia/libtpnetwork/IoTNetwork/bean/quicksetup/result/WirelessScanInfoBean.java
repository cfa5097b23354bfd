/*
 * Describes one access point from a wireless scan. Gson passes ssid through Base64TypeAdapter on
 * read and write, reads signalLevel from signal_level and reads keyType from key_type.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.result;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.cloud.bean.common.Base64TypeAdapter;

import java.io.Serializable;

import com.google.gson.annotations.JsonAdapter;

public class WirelessScanInfoBean implements Serializable {
    @JsonAdapter(Base64TypeAdapter.class)
    private String ssid;
    /**
     * A primitive int, so an entry that lacks signal_level reads as zero.
     */
    @SerializedName("signal_level")
    private int signalLevel;
    @SerializedName("key_type")
    private String keyType;

    public String getKeyType() {
        return keyType;
    }

    public int getSignalLevel() {
        return signalLevel;
    }

    public String getSsid() {
        return ssid;
    }

    public void setKeyType(String keyType) {
        this.keyType = keyType;
    }

    public void setSignalLevel(int signalLevel) {
        this.signalLevel = signalLevel;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }
}
