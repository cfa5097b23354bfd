/*
 * Describes one cloud video segment by its start timestamp, duration, a playback URI with its
 * expiry time, and an m3u8 string. No field is derived from another, and the segment's end is not
 * stored. Nothing here compares uriExpiresAt with the clock the way AuthResult.isExpired does.
 */
package com.jaltatia.iot.cloud.bean.cloudvideo.common;

/**
 * @Description 某一个部分云视频片段
 **/
public class PartCloudVideo {
    private long duration;
    private String m3u8;
    private long startTimestamp;
    private String uri;
    private long uriExpiresAt;

    public long getDuration() {
        return duration;
    }

    public String getM3u8() {
        return m3u8;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public String getUri() {
        return uri;
    }

    public long getUriExpiresAt() {
        return uriExpiresAt;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setM3u8(String m3u8) {
        this.m3u8 = m3u8;
    }

    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setUriExpiresAt(long uriExpiresAt) {
        this.uriExpiresAt = uriExpiresAt;
    }
}
