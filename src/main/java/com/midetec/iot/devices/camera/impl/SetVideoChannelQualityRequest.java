/*
 * Wraps a list of VideoChannel entries for "setVideoChannelQuality"; the setter stores the
 * caller's list reference and the getter returns that same reference, so later changes to the list
 * show through.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.devices.camera.VideoChannel;

import java.util.List;

/**
 * Parameters of the "setVideoChannelQuality" call.
 */
public class SetVideoChannelQualityRequest extends Request {

    private List<VideoChannel> videoChannelList;

    @Override
    public String getMethod() {
        return "setVideoChannelQuality";
    }

    public List<VideoChannel> getVideoChannelList() {
        return videoChannelList;
    }

    public void setVideoChannelList(List<VideoChannel> videoChannelList) {
        this.videoChannelList = videoChannelList;
    }
}
