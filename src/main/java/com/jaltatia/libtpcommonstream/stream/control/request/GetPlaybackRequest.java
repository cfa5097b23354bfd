/*
 * Request passing "get" to Request whose playback payload is a GetVodParams, the bundle of
 * channels, time range, speed and filter; the field stays null until setPlayback supplies it.
 */
package com.jaltatia.libtpcommonstream.stream.control.request;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.libtpcommonstream.stream.control.request.param.GetVodParams;

/**
 * 回看直播
 */
public class GetPlaybackRequest extends Request {

    @SerializedName("playback")
    private GetVodParams playback;

    public GetPlaybackRequest() {
        super("get");
    }

    public GetVodParams getPlayback() {
        return playback;
    }

    public void setPlayback(GetVodParams playback) {
        this.playback = playback;
    }
}
