/*
 * Holds per-channel preview settings as parallel lists of channel numbers, resolution strings and
 * audio strings. getChannelPreviewParams finds the channel's position and returns the resolution
 * and audio entry there as an Android Pair, resolution first.
 */
package com.jaltatia.libtpcommonstream.stream.control.notification;

import android.util.Pair;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ChannelPreviewParams {

    @SerializedName("channels")
    private List<Integer> channels = new ArrayList<>();

    @SerializedName("resolutions")
    private List<String> resolutions = new ArrayList<>();

    @SerializedName("audio")
    private List<String> audio = new ArrayList<>();

    public List<String> getAudio() {
        return audio;
    }

    public List<Integer> getChannels() {
        return channels;
    }

    public List<String> getResolutions() {
        return resolutions;
    }

    public void setAudio(List<String> audio) {
        this.audio = audio;
    }

    public void setChannels(List<Integer> channels) {
        this.channels = channels;
    }

    public void setResolutions(List<String> resolutions) {
        this.resolutions = resolutions;
    }

    public Pair<String,String> getChannelPreviewParams(String channelId){
        int index = -1;
        // Matches on the channel's decimal string and stops at the first match.
        for (int i = 0; i < channels.size(); i++) {
            if (String.valueOf(channels.get(i)).equals(channelId)) {
                index = i;
                break;
            }
        }
        // The position must exist in both value lists. For example, channels [1,2], resolutions
        // ["a","b"] and audio ["x"] give null for "2". Null also means the channel was not found.
        if(index>=0&&index<resolutions.size()&&index<audio.size()){
            String  resolution = resolutions.get(index);
            String isAudioEnabled = audio.get(index);
            return new Pair<>(resolution,isAudioEnabled);
        }
        return null;
    }
}
