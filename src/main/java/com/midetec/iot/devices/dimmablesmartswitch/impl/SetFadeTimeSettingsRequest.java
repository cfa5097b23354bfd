package com.midetec.iot.devices.dimmablesmartswitch.impl;

import com.midetec.iot.common.Request;

/**
 * Fade time (in ms) of a dimmer for fading on or fading off.
 */
public class SetFadeTimeSettingsRequest extends Request {

    private Integer fadeTime;
    private Mode mode;

    @Override
    public String getMethod() {
        return "setFadeTimeSettings";
    }

    public Integer getFadeTime() {
        return fadeTime;
    }

    public void setFadeTime(Integer fadeTime) {
        this.fadeTime = fadeTime;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public enum Mode {
        FADE_ON,
        FADE_OFF
    }
}
