/*
 * Pairs a duration with a CameraSirenVolume as a plain mutable bean; both fields stay null until
 * their setters run.
 */
package com.midetec.iot.events.model.common;

import com.midetec.iot.events.model.camera.CameraSirenVolume;

/**
 * Siren Data
 */
public class SirenData {

    /**
     * This is an Integer rather than an int, so an absent duration is null, not zero.
     */
    private Integer duration;
    private CameraSirenVolume volume;

    public Integer getDuration() {
        return duration;
    }

    public CameraSirenVolume getVolume() {
        return volume;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setVolume(CameraSirenVolume volume) {
        this.volume = volume;
    }
}
