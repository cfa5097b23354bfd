/*
 * Holds per-channel smart codec state as parallel lists: channel numbers and on/off strings at
 * matching positions. getChannelSmartCodecStatus returns the string at the requested channel's
 * position.
 */
package com.jaltatia.libtpcommonstream.stream.control.notification;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class ChannelSmartCodecInfo {

    @SerializedName("enabled")
    private List<String> enabled = new ArrayList<>();

    @SerializedName("channels")
    private List<Integer> channels = new ArrayList<>();

    public List<Integer> getChannels() {
        return channels;
    }

    public List<String> getEnabled() {
        return enabled;
    }

    public void setChannels(List<Integer> channels) {
        this.channels = channels;
    }

    public void setEnabled(List<String> enabled) {
        this.enabled = enabled;
    }

    /**
     * Values expected in the enabled list.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SmartCodecInfo {
        String ON = "on";
        String OFF = "off";
    }


    public String getChannelSmartCodecStatus(String channel){
        int index = -1;
        // Compares each channel's decimal string, so channel 5 matches "5". The first match wins.
        for (int i = 0; i < this.channels.size(); i++) {
            if (String.valueOf(this.channels.get(i)).equals(channel)) {
                index = i;
                break;
            }
        }
        // Null when the channel is absent or enabled is shorter than channels. For example,
        // channels [1,2] with enabled ["on"] returns null for "2".
        if(index>=0&&index<this.enabled.size()){
            return this.enabled.get(index);
        }
        return null;
    }
}
