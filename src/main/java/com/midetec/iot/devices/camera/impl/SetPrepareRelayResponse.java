/*
 * Response carrying two strings, a cookie and a stream URL, each null until set.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

public class SetPrepareRelayResponse extends Response {
    /**
     * Both are stored exactly as given; neither string is parsed or validated here.
     */
    private String cookie;
    private String streamUrl;

    public String getCookie() {
        return cookie;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }
}
