/*
 * Holds the reply data for preparing a stream: a stream URL with an expiry time, a cookie, an
 * image URI, a VideoResolution and a connection timeout. Each accessor only reads or writes its
 * own field. Nothing here checks the URL, compares the expiry time with the clock, or derives one
 * value from another, and any field never set stays null.
 */
package com.midetec.camera.impl;

import com.midetec.iot.common.Response;
import com.midetec.iot.devices.camera.impl.VideoResolution;

public class PrepareStreamResponse extends Response {
    private String streamUrl;
    /**
     * Units are not fixed by this class; it stores whatever Long it is given, including null.
     */
    private Long urlExpiryTime;
    private String cookie;
    private String imageUri;
    private VideoResolution videoResolution;
    private Long connectionTimeout;

    public Long getConnectionTimeout() {
        return connectionTimeout;
    }

    public String getCookie() {
        return cookie;
    }

    public String getImageUri() {
        return imageUri;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public Long getUrlExpiryTime() {
        return urlExpiryTime;
    }

    public VideoResolution getVideoResolution() {
        return videoResolution;
    }

    public void setConnectionTimeout(Long connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public void setUrlExpiryTime(Long urlExpiryTime) {
        this.urlExpiryTime = urlExpiryTime;
    }

    public void setVideoResolution(VideoResolution videoResolution) {
        this.videoResolution = videoResolution;
    }
}
