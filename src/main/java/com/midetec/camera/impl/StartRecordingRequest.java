/*
 * Request sent under the method name startRecording, carrying the audio flag plus the stream URL
 * and cookie that pick out the stream to record.
 */
package com.midetec.camera.impl;

import com.midetec.iot.common.Request;

/**
 * Starts recording the stream that the given URL and cookie name, with or without audio.
 */
public class StartRecordingRequest extends Request {
    /**
     * A boxed Boolean, so an audio flag that is never set stays null instead of defaulting to
     * false.
     */
    private Boolean audio;
    private String streamUrl;
    private String cookie;

    public Boolean getAudio() {
        return audio;
    }

    public void setAudio(Boolean audio) {
        this.audio = audio;
    }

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
    @Override
    public String getMethod() {
        return "startRecording";
    }
}
