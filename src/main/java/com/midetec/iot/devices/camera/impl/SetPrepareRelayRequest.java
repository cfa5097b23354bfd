/*
 * Collects the nine parameters of the "setPrepareRelay" call in plain fields with paired
 * accessors; nothing is validated or defaulted, so every field a caller does not set stays null.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "setPrepareRelay" call.
 */
public class SetPrepareRelayRequest extends Request {

    /**
     * The type and resolution fields are plain strings, not enums such as StreamType, so this
     * class accepts any value exactly as given.
     */
    private String audioType;
    private String frameType;
    private String maxVideoResolution;
    private String playerId;
    /**
     * recordPreview is an Integer, not a Boolean, so it is passed on as whatever number the caller
     * sets.
     */
    private Integer recordPreview;
    /**
     * startTime is a Long wrapper; this class fixes no unit or epoch for it and stores it
     * unchecked.
     */
    private Long startTime;
    private String type;
    private String videoResolution;
    private String videoType;

    @Override
    public String getMethod() {
        return "setPrepareRelay";
    }

    public String getAudioType() {
        return audioType;
    }

    public void setAudioType(String audioType) {
        this.audioType = audioType;
    }

    public String getFrameType() {
        return frameType;
    }

    public void setFrameType(String frameType) {
        this.frameType = frameType;
    }

    public String getMaxVideoResolution() {
        return maxVideoResolution;
    }

    public void setMaxVideoResolution(String maxVideoResolution) {
        this.maxVideoResolution = maxVideoResolution;
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public Integer getRecordPreview() {
        return recordPreview;
    }

    public void setRecordPreview(Integer recordPreview) {
        this.recordPreview = recordPreview;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVideoResolution() {
        return videoResolution;
    }

    public void setVideoResolution(String videoResolution) {
        this.videoResolution = videoResolution;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }
}
