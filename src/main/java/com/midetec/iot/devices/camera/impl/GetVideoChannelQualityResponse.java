/*
 * Holds the getVideoChannelQuality result as a list of VideoChannel entries. The getter returns
 * the stored list, not a copy, so edits to it change this object.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;
import com.midetec.iot.devices.camera.VideoChannel;

import java.util.List;

/**
 * Result of the "getVideoChannelQuality" call.
 */
public class GetVideoChannelQualityResponse extends Response {

    private List<VideoChannel> videoChannelList;

    public List<VideoChannel> getVideoChannelList() {
        return videoChannelList;
    }

    public void setVideoChannelList(List<VideoChannel> videoChannelList) {
        this.videoChannelList = videoChannelList;
    }
}
