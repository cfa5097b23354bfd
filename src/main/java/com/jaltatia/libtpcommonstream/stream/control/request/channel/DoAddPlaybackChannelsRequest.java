/*
 * Request passing "do" to Request that carries a bare list of channel numbers under
 * playback_add_channels, with no resolutions, unlike the preview add request.
 */
package com.jaltatia.libtpcommonstream.stream.control.request.channel;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.libtpcommonstream.stream.control.request.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 增加回放通道
 */
public class DoAddPlaybackChannelsRequest extends Request {

    @SerializedName("playback_add_channels")
    private List<Integer> playbackAddChannels;

    public DoAddPlaybackChannelsRequest() {
        super("do");
        // Starts empty, so getPlaybackAddChannels returns null only if the setter was given null.
        playbackAddChannels = new ArrayList<>();
    }

    public List<Integer> getPlaybackAddChannels() {
        return playbackAddChannels;
    }

    public void setPlaybackAddChannels(List<Integer> playbackAddChannels) {
        this.playbackAddChannels = playbackAddChannels;
    }
}
