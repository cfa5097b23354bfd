/*
 * Holds a camera's stream settings as six plain strings: stream, frame, video and audio types,
 * resolution and a player id. They are read and written only through getters and setters. No value
 * is checked, parsed or defaulted, so each field is null until set and accepts any text.
 */
package com.midetec.device.capability.states.model;

public class CameraDeviceState {
    private String streamType;
    private String frameType;
    private String videoType;
    private String audioType;
    /**
     * The resolution is kept as one string, not split into numbers, so any caller needing width or
     * height must parse it.
     */
    private String videoResolution;
    private String playerId;

    public String getAudioType() {
        return audioType;
    }

    public String getFrameType() {
        return frameType;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getStreamType() {
        return streamType;
    }

    public String getVideoResolution() {
        return videoResolution;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setAudioType(String audioType) {
        this.audioType = audioType;
    }

    public void setFrameType(String frameType) {
        this.frameType = frameType;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }

    public void setVideoResolution(String videoResolution) {
        this.videoResolution = videoResolution;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

}
