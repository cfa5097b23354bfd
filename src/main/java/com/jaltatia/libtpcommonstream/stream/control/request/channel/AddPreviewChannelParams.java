/*
 * Payload listing channels and resolutions for adding preview channels; both lists start empty,
 * and the getters hand back the live lists, so callers can add entries in place instead of calling
 * the setters.
 */
package com.jaltatia.libtpcommonstream.stream.control.request.channel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 增加播放通道
 */
public class AddPreviewChannelParams {

    @SerializedName("channels")
    private List<Integer> channels;

    @SerializedName("resolutions")
    private List<String> resolutions;


    public AddPreviewChannelParams() {
        channels = new ArrayList<>();
        resolutions = new ArrayList<>();
    }

    public List<Integer> getChannels() {
        return channels;
    }

    public List<String> getResolutions() {
        return resolutions;
    }

    /**
     * Nothing here keeps the channel and resolution lists aligned in length.
     */
    public void setChannels(List<Integer> channels) {
        this.channels = channels;
    }

    public void setResolutions(List<String> resolutions) {
        this.resolutions = resolutions;
    }
}
