/*
 * Holds the getPreviewSnapshot result as three separate values: a server URL, a path and a
 * timestamp. This class does not join the URL and the path.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

/**
 * Result of the "getPreviewSnapshot" call.
 */
public class GetPreviewSnapshotResponse extends Response {

    private String apiServerURL;
    private String path;
    /**
     * Boxed Long, so it is null until set.
     */
    private Long timeStamp;

    public String getApiServerURL() {
        return apiServerURL;
    }

    public void setApiServerURL(String apiServerURL) {
        this.apiServerURL = apiServerURL;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
