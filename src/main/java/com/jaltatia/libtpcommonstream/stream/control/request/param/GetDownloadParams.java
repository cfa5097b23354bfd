/*
 * Download payload bundling channels, client id, time range, event types, file id, media type and
 * range; every field has a plain getter and setter, and only channels is initialised, to an empty
 * list.
 */
package com.jaltatia.libtpcommonstream.stream.control.request.param;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetDownloadParams {

    @SerializedName("channels")
    private List<Integer> channels;

    /**
     * Primitive int, so an unset client id reads as 0 rather than null.
     */
    @SerializedName("client_id")
    private int clientId;

    @SerializedName("end_time")
    private String endTime;

    /**
     * Stored as an int array with no default, so it is null until set, unlike the list form in
     * GetVodParams.
     */
    @SerializedName("event_type")
    private int[] eventType;

    @SerializedName("file_id")
    private String fileId;

    /**
     * Boxed, so it can stay null when no media type is set.
     */
    @SerializedName("media_type")
    private Integer mediaType;

    @SerializedName("range")
    private String range;

    @SerializedName("start_time")
    private String startTime;

    /**
     * Only channels gets a default; every other reference field starts null.
     */
    public GetDownloadParams() {
        channels = new ArrayList<>();
    }

    public List<Integer> getChannels() {
        return channels;
    }

    public int getClientId() {
        return clientId;
    }

    public String getEndTime() {
        return endTime;
    }

    public int[] getEventType() {
        return eventType;
    }

    public String getFileId() {
        return fileId;
    }

    public Integer getMediaType() {
        return mediaType;
    }

    public String getRange() {
        return range;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setChannels(List<Integer> channels) {
        this.channels = channels;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEventType(int[] eventType) {
        this.eventType = eventType;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setMediaType(Integer mediaType) {
        this.mediaType = mediaType;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
