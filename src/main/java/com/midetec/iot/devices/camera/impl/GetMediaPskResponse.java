/*
 * Response whose four fields Gson fills from the JSON keys psk_expired, psk_local_time_stamp,
 * psk_id and psk_key rather than from the Java field names; it also implements Serializable.
 */
package com.midetec.iot.devices.camera.impl;

import com.google.gson.annotations.SerializedName;
import com.midetec.iot.common.Response;

import java.io.Serializable;

public class GetMediaPskResponse extends Response implements Serializable {

    /**
     * expired is a boxed Long, so it stays null when its key is absent, while localTimestamp is a
     * primitive long that defaults to zero.
     */
    @SerializedName("psk_expired")
    private Long expired;

    @SerializedName("psk_local_time_stamp")
    private long localTimestamp;

    @SerializedName("psk_id")
    private String pskIdentity;

    @SerializedName("psk_key")
    private String pskPassword;

    public Long getExpired() {
        return expired;
    }

    public long getLocalTimestamp() {
        return localTimestamp;
    }

    public String getPskIdentity() {
        return pskIdentity;
    }

    public String getPskPassword() {
        return pskPassword;
    }

    public void setExpired(Long expired) {
        this.expired = expired;
    }

    public void setLocalTimestamp(long localTimestamp) {
        this.localTimestamp = localTimestamp;
    }

    public void setPskIdentity(String pskIdentity) {
        this.pskIdentity = pskIdentity;
    }

    public void setPskPassword(String pskPassword) {
        this.pskPassword = pskPassword;
    }
}
