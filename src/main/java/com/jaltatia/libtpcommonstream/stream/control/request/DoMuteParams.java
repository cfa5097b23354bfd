/*
 * Payload for a mute change with two lists serialized under channels and audio; both are created
 * empty, so the getters return a live list that callers can fill in place.
 */
package com.jaltatia.libtpcommonstream.stream.control.request;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DoMuteParams {

    @SerializedName("channels")
    private List<Integer> channels;

    @SerializedName("audio")
    private List<String> audio;

    public DoMuteParams() {
        channels = new ArrayList<>();
        audio = new ArrayList<>();
    }

    public List<String> getAudio() {
        return audio;
    }

    public List<Integer> getChannels() {
        return channels;
    }

    /**
     * Stores the given reference as is, so passing null replaces the empty default.
     */
    public void setAudio(List<String> audio) {
        this.audio = audio;
    }

    public void setChannels(List<Integer> channels) {
        this.channels = channels;
    }
}
