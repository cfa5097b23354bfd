/*
 * Plain holder of the inputs for a stream request, with no Gson annotations. It holds a stream
 * type marked with @UriStreamType; device, resolution and mode; a time range, media type and event
 * types; a talk player id; and a custom audio id, name and type. Each field has a plain getter and
 * setter and no defaults beyond Java's own.
 */
package com.jaltatia.libtpcommonstream.stream.control.request.param;

import com.jaltatia.libtpcommonstream.stream.control.common.UriStreamType;

public class StreamUriParams {

    @UriStreamType
    private String type;

    private String deviceId;

    private String resolution;

    private String mode;

    //获取录像回看和下载的参数
    private long startTime;

    /**
     * Times are longs here, while GetVodParams and GetDownloadParams carry them as strings; no
     * conversion happens in this class.
     */
    private long endTime;

    /**
     * Primitive, so it is zero when unset.
     */
    private int mediaType;

    /**
     * No default, so getEventType returns null until set, and the setter keeps the caller's array
     * reference.
     */
    private int[] eventType;

    //获取对讲参数
    private String playerId;

    //获取用户自定义音频的参数
    private String audioID;
    /**
     * Kept separately from GetBrileLinParams. Null or empty values fall back to "custom_hello" and
     * "alarm" only when they are passed to that constructor.
     */
    private String customName;
    private String audioType;

    public String getAudioID() {
        return audioID;
    }

    public String getAudioType() {
        return audioType;
    }

    public String getCustomName() {
        return customName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public long getEndTime() {
        return endTime;
    }

    public int[] getEventType() {
        return eventType;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getMode() {
        return mode;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getResolution() {
        return resolution;
    }

    public long getStartTime() {
        return startTime;
    }

    @UriStreamType
    public String getType() {
        return type;
    }

    public void setAudioID(String audioID) {
        this.audioID = audioID;
    }

    public void setAudioType(String audioType) {
        this.audioType = audioType;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setEventType(int[] eventType) {
        this.eventType = eventType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * The annotation on the parameter matches the one on the field and the getter; the value is
     * stored without checks.
     */
    public void setType(@UriStreamType String type) {
        this.type = type;
    }
}
