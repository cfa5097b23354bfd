/*
 * Holds the recording state of a getRecordingStatus reply; every field is boxed, so a value the
 * reply omits reads back as null, not false or zero.
 */
package com.midetec.camera.impl;

import com.midetec.iot.common.Response;

/**
 * Whether the camera is recording, with the time limit and the seconds left.
 */
public class GetRecordingStatusResponse extends Response {
    /**
     * Callers must check for null before unboxing, or an absent value throws a
     * NullPointerException.
     */
    private Boolean recording;
    private Long timeLimit;
    private Long recordingCountdown;

    public Boolean getRecording() {
        return recording;
    }

    public void setRecording(Boolean recording) {
        this.recording = recording;
    }

    public Long getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(Long timeLimit) {
        this.timeLimit = timeLimit;
    }

    public Long getRecordingCountdown() {
        return recordingCountdown;
    }

    public void setRecordingCountdown(Long recordingCountdown) {
        this.recordingCountdown = recordingCountdown;
    }}
