/*
 * Response holding a list of VideoOnDemandClip. The setter stores the given list and the getter
 * returns that same reference, which is null until set.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

import java.util.List;

public class GetDetectZoneBriefResponse extends Response {
    private List<VideoOnDemandClip> videoOnDemandClips;

    public List<VideoOnDemandClip> getVideoOnDemandClips() {
        return videoOnDemandClips;
    }

    public void setVideoOnDemandClips(List<VideoOnDemandClip> videoOnDemandClips) {
        this.videoOnDemandClips = videoOnDemandClips;
    }
}
