/*
 * Reply bean with plain getters and setters; its stream URL and cookie are the same two fields
 * that StopRecordingRequest and GetRecordingStatusRequest carry.
 */
package com.midetec.camera.impl;

import com.midetec.iot.common.Response;

/**
 * Stream URL and cookie of a started recording, with its time limit and the seconds left.
 */
public class StartRecordingResponse extends Response {
    private String streamUrl;
    private String cookie;
    /**
     * Both timing fields are boxed Longs, so a reply that omits them leaves null, and unboxing
     * them without a check throws.
     */
    private Long timeLimit;
    private Long recordingCountdown;

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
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
