/*
 * Holds an Integer channel and a VideoResolution from a video-resolution reply. The fields carry
 * an m prefix that the accessors drop, so getChannel and setChannel work on mChannel.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

public class GetVideoResolutionResponse extends Response {
    private Integer mChannel;
    private VideoResolution mVideoResolution;

    public Integer getChannel() {
        return this.mChannel;
    }

    public VideoResolution getVideoResolution() {
        return this.mVideoResolution;
    }

    public void setChannel(Integer channel) {
        this.mChannel = channel;
    }

    public void setVideoResolution(VideoResolution videoResolution) {
        this.mVideoResolution = videoResolution;
    }
}
