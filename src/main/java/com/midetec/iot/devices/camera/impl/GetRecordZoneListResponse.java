/*
 * Holds the getRecordZoneList result: the time window it covers, a total count and a list of
 * VideoOnDemandClip entries, each of which may be null.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

import java.util.List;

/**
 * Result of the "getRecordZoneList" call.
 */
public class GetRecordZoneListResponse extends Response {

    /**
     * The end-time accessors are getEndTIme and setEndTIme, so code written against
     * GetDetectZoneListResponse's getEndTime does not compile against this class.
     */
    private Long endTIme;
    private Long startTime;
    private Integer totalNumber;
    private List<VideoOnDemandClip> videoOnDemandClips;

    public Long getEndTIme() {
        return endTIme;
    }

    public void setEndTIme(Long endTIme) {
        this.endTIme = endTIme;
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
     * Returns the stored list itself, not a copy, so edits through it change this object.
     */
    public List<VideoOnDemandClip> getVideoOnDemandClips() {
        return videoOnDemandClips;
    }

    public void setVideoOnDemandClips(List<VideoOnDemandClip> videoOnDemandClips) {
        this.videoOnDemandClips = videoOnDemandClips;
    }
}
