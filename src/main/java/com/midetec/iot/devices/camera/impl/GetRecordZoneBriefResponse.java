/*
 * Wraps the VideoOnDemandClip list from a record-zone reply; setter and getter share the same list
 * reference, which stays null until set.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

import java.util.List;

public class GetRecordZoneBriefResponse extends Response {
    private List<VideoOnDemandClip> videoOnDemandClips;

    public List<VideoOnDemandClip> getVideoOnDemandClips() {
        return this.videoOnDemandClips;
    }

    public void setVideoOnDemandClips(List<VideoOnDemandClip> videoOnDemandClips) {
        this.videoOnDemandClips = videoOnDemandClips;
    }
}
