/*
 * Gson-mapped panoramic view event whose boxed pts, channel, position and index stay null when a
 * key is missing. Each field has a plain getter returning the boxed value. Each also has a Value
 * getter that unboxes with a fallback: -1 for channel, index and pts, and 0f for position.
 */
package com.jaltatia.libtpcommonstream.stream.control.notification;

import com.google.gson.annotations.SerializedName;

public class PanoramicViewInfo {
    @SerializedName("pts")
    private Long pts;

    @SerializedName("channel")
    private Integer channel;

    @SerializedName("position")
    private Float position;

    @SerializedName("index")
    private Integer index;

    public Integer getChannel() {
        return channel;
    }

    public int getChannelValue() {
        return channel != null ? channel : -1;
    }

    public Integer getIndex() {
        return index;
    }

    public int getIndexValue() {
        return index != null ? index : -1;
    }

    public Float getPosition() {
        return position;
    }

    /**
     * Unlike the others, this falls back to 0f, so a missing position reads the same as a real 0.
     */
    public float getPositionValue() {
        return position != null ? position : 0f;
    }

    public Long getPts() {
        return pts;
    }

    public long getPtsValue() {
        return pts != null ? pts : -1L;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public void setPosition(Float position) {
        this.position = position;
    }

    public void setPts(Long pts) {
        this.pts = pts;
    }
}
