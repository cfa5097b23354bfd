/*
 * Response for getAudioState holding an AudioFile plus two Integer values, timeLeft and value,
 * each of which can be null and is returned unchanged by its getter.
 */
package com.midetec.iot.devices.hub.impl;

import com.midetec.iot.common.Response;

public class GetAudioStateResponse extends Response {

    private AudioFile audioFile;
    /**
     * Boxed Integer: unboxing a null timeLeft or value into an int throws NullPointerException.
     */
    private Integer timeLeft;
    private Integer value;

    public AudioFile getAudioFile() {
        return audioFile;
    }

    public Integer getTimeLeft() {
        return timeLeft;
    }

    public Integer getValue() {
        return value;
    }

    public void setAudioFile(AudioFile audioFile) {
        this.audioFile = audioFile;
    }

    public void setTimeLeft(Integer timeLeft) {
        this.timeLeft = timeLeft;
    }

    public void setValue(Integer value) {
        this.value = value;
    }
}
