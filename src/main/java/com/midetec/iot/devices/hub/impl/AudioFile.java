/*
 * Data holder describing one audio file: id, name, type and state as strings, and length,
 * interval, repeat and volume as nullable Integers, with a getter and setter per field.
 * GetAudioFilesResponse carries a list of these.
 */
package com.midetec.iot.devices.hub.impl;

/**
 * Audio file as read from or sent to a device or the cloud.
 */
public class AudioFile {

    private String id;
    /**
     * This class fixes no units for length or interval; all numeric fields stay null until set.
     */
    private Integer length;
    private String name;
    private Integer interval;
    private Integer repeat;
    /**
     * state and type are free strings, not enums, so no set of allowed values is enforced here.
     */
    private String state;
    private String type;
    private Integer volume;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getLength() {
        return length;
    }

    public void setLength(Integer length) {
        this.length = length;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getVolume() {
        return volume;
    }

    public void setVolume(Integer volume) {
        this.volume = volume;
    }
}
