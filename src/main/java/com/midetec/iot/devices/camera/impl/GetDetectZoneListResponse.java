/*
 * Holds the getDetectZoneList result: the time window it covers, a total count and a list of
 * VideoOnDemandClip entries. Every field is a boxed or reference type with a plain getter and
 * setter, so any of them may be null.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

import java.util.List;

/**
 * Result of the "getDetectZoneList" call.
 */
public class GetDetectZoneListResponse extends Response {

    private Long endTime;
    private Long startTime;
    private Integer totalNumber;
    private List<VideoOnDemandClip> videoOnDemandClips;

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Integer getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(Integer totalNumber) {
        this.totalNumber = totalNumber;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the returned list also
     * change the list this object holds.
     */
    public List<VideoOnDemandClip> getVideoOnDemandClips() {
        return videoOnDemandClips;
    }

    public void setVideoOnDemandClips(List<VideoOnDemandClip> videoOnDemandClips) {
        this.videoOnDemandClips = videoOnDemandClips;
    }
}
