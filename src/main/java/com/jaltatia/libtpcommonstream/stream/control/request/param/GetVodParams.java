/*
 * Playback payload carrying channels, client id, time range, event types, file id, filter flag,
 * interval, media type, range, scale and speed. Only the two lists are initialised, empty, so the
 * getters return live lists; boxed and string fields stay null until set, and the primitive client
 * id defaults to 0.
 */
package com.jaltatia.libtpcommonstream.stream.control.request.param;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetVodParams {

    @SerializedName("channels")
    private List<Integer> channels;

    /**
     * Primitive, so it reads 0 when never set and cannot be absent the way the boxed fields can.
     */
    @SerializedName("client_id")
    private int clientId;

    @SerializedName("end_time")
    private String endTime;

    /**
     * A list here, whereas GetDownloadParams holds event types as an int array.
     */
    @SerializedName("event_type")
    private List<Integer> eventType;

    @SerializedName("file_id")
    private String fileId;

    /**
     * Boxed Boolean, so besides true and false it can be null when no filter choice is made.
     */
    @SerializedName("filter")
    private Boolean filter;

    @SerializedName("interval")
    private String interval;

    /**
     * Boxed, so an unset media type stays null rather than 0.
     */
    @SerializedName("media_type")
    private Integer mediaType;

    @SerializedName("range")
    private String range;

    /**
     * Scale and speed are both kept as strings, with no parsing or range check here.
     */
    @SerializedName("scale")
    private String scale;

    @SerializedName("speed")
    private String speed;

    @SerializedName("start_time")
    private String startTime;

    /**
     * Creates both lists, so getChannels and getEventType return non-null values until a setter
     * stores null.
     */
    public GetVodParams() {
        channels = new ArrayList<>();
        eventType = new ArrayList<>();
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

    public List<Integer> getEventType() {
        return eventType;
    }

    public String getFileId() {
        return fileId;
    }

    public Boolean getFilter() {
        return filter;
    }

    public String getInterval() {
        return interval;
    }

    public Integer getMediaType() {
        return mediaType;
    }

    public String getRange() {
        return range;
    }

    public String getScale() {
        return scale;
    }

    public String getSpeed() {
        return speed;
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

    public void setEventType(List<Integer> eventType) {
        this.eventType = eventType;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFilter(Boolean filter) {
        this.filter = filter;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public void setMediaType(Integer mediaType) {
        this.mediaType = mediaType;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
