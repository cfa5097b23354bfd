/*
 * Gson-mapped bitrate change holding an integer reason and value. Absent keys leave both fields at
 * 0.
 */
package com.jaltatia.libtpcommonstream.stream.control.notification;

import com.google.gson.annotations.SerializedName;

public class StreamMainBitrate {

    @SerializedName("reason")
    private int reason;

    @SerializedName("value")
    private int value;

    public int getReason() {
        return reason;
    }

    public int getValue() {
        return value;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
