/*
 * Describes a Wi-Fi network for quick setup. Gson passes ssid and password through
 * Base64TypeAdapter on read and write, and maps keyType to key_type. Synced is a nullable flag.
 * The class implements Serializable, so all four fields are part of its Java serialized form.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.params;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.cloud.bean.common.Base64TypeAdapter;

import java.io.Serializable;

import com.google.gson.annotations.JsonAdapter;

public class WirelessInfoParams implements Serializable {
    @JsonAdapter(Base64TypeAdapter.class)
    private String ssid;
    @JsonAdapter(Base64TypeAdapter.class)
    private String password;
    @SerializedName("key_type")
    private String keyType;

    /**
     * A boxed Boolean, so an unset sync state stays null and is distinct from false.
     */
    @SerializedName("synced")
    private Boolean synced;

    public WirelessInfoParams() {
    }

    public String getKeyType() {
        return keyType;
    }

    public String getPassword() {
        return password;
    }

    public String getSsid() {
        return ssid;
    }

    public Boolean getSynced() {
        return synced;
    }

    public void setKeyType(String keyType) {
        this.keyType = keyType;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setSynced(Boolean synced) {
        this.synced = synced;
    }

    /**
     * Leaves password and synced null.
     */
    public WirelessInfoParams(String ssid, String keyType) {
        this.ssid = ssid;
        this.keyType = keyType;
    }

    public WirelessInfoParams(String ssid, String password, String keyType) {
        this.ssid = ssid;
        this.password = password;
        this.keyType = keyType;
    }
}
