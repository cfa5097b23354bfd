package com.midetec.camera.impl;

import com.midetec.iot.common.Request;

/**
 * Asks for the recording state of the stream that the given URL and cookie name.
 */
public class GetRecordingStatusRequest extends Request {
    private String streamUrl;
    private String cookie;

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
        return "getRecordingStatus";
    }
}
