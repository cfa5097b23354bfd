/*
 * Gson-mapped lens mask state made of an enabled string and channels. Unlike the per-channel list
 * classes beside it, channels here is a single int.
 */
package com.jaltatia.libtpcommonstream.stream.control.notification;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ChannelLensMaskInfo {
    @SerializedName("enabled")
    private String enabled;

    @SerializedName("channels")
    private int channels;


    public int getChannels() {
        return channels;
    }

    public String getEnabled() {
        return enabled;
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    /**
     * Values to compare enabled against. The field is a plain String, so no other value is
     * rejected on decode.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LensMaskStatus {
        String ON = "on";
        String OFF = "off";
    }
}
