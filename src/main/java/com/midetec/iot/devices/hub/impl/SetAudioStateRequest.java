/*
 * Request for setAudioState, naming an audio file by id and giving an Integer value plus interval,
 * repeat and volume.
 */
package com.midetec.iot.devices.hub.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "setAudioState" call.
 */
public class SetAudioStateRequest extends Request {

    private String id;
    /**
     * interval and repeat share names with AudioFile fields; none of the four Integers here is
     * range-checked.
     */
    private Integer interval;
    private Integer repeat;
    /**
     * value is an Integer, not a Boolean, and this class puts no limit on which numbers it
     * accepts.
     */
    private Integer value;
    private Integer volume;

    @Override
    public String getMethod() {
        return "setAudioState";
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getInterval() {
        return interval;
    }

    public void setInterval(Integer interval) {
        this.interval = interval;
    }

    public Integer getRepeat() {
        return repeat;
    }

    public void setRepeat(Integer repeat) {
        this.repeat = repeat;
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    public Integer getVolume() {
        return volume;
    }

    public void setVolume(Integer volume) {
        this.volume = volume;
    }
}
