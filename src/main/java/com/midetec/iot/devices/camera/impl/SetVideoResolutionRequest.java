/*
 * Pairs a channel number with a VideoResolution for "setVideoResolution"; VideoResolution is used
 * unqualified and without an import, so it lives in this same package.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "setVideoResolution" call.
 */
public class SetVideoResolutionRequest extends Request {

    /**
     * Integer wrapper: null until set, with no range check on the channel number.
     */
    private Integer channel;
    private VideoResolution videoResolution;

    @Override
    public String getMethod() {
        return "setVideoResolution";
    }

    public Integer getChannel() {
        return channel;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }

    public VideoResolution getVideoResolution() {
        return videoResolution;
    }

    public void setVideoResolution(VideoResolution videoResolution) {
        this.videoResolution = videoResolution;
    }
}
