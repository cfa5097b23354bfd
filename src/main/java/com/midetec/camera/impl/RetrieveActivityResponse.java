/*
 * Reply to an activity retrieval with one slot per kind of result: snapshot, m3u8, ts, video and
 * analytics strings, plus metadata as a Gson JsonObject. Nothing here decides which slots are
 * filled, and any not set stay null.
 */
package com.midetec.camera.impl;

import com.midetec.iot.common.Response;

public class RetrieveActivityResponse extends Response {
    private String snapshotUrl;
    private String m3u8;
    private String tsUrl;
    private String videoUrl;
    /**
     * Gson's JsonObject is mutable, and the setter and getter pass the reference as is, so edits
     * made through either one change this response.
     */
    private com.google.gson.JsonObject metadata;
    private String analyticsUrl;

    public String getAnalyticsUrl() {
        return analyticsUrl;
    }

    public String getM3u8() {
        return m3u8;
    }

    public com.google.gson.JsonObject getMetadata() {
        return metadata;
    }

    public String getSnapshotUrl() {
        return snapshotUrl;
    }

    public String getTsUrl() {
        return tsUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setAnalyticsUrl(String analyticsUrl) {
        this.analyticsUrl = analyticsUrl;
    }

    public void setM3u8(String m3u8) {
        this.m3u8 = m3u8;
    }

    public void setMetadata(com.google.gson.JsonObject metadata) {
        this.metadata = metadata;
    }

    public void setSnapshotUrl(String snapshotUrl) {
        this.snapshotUrl = snapshotUrl;
    }

    public void setTsUrl(String tsUrl) {
        this.tsUrl = tsUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
