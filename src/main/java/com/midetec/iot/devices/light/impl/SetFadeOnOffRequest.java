/*
 * Parameters of a setFadeOnOff call: one FadeOnOffState for fading on and one for fading off, each
 * set independently and null until set.
 */
package com.midetec.iot.devices.light.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.devices.common.FadeOnOffState;

public class SetFadeOnOffRequest extends Request {
    private FadeOnOffState fadeOn;
    private FadeOnOffState fadeOff;

    /**
     * The method name is fixed per class, not derived from the fields.
     */
    @Override
    public String getMethod() {
        return "setFadeOnOff";
    }

    public FadeOnOffState getFadeOff() {
        return fadeOff;
    }

    public FadeOnOffState getFadeOn() {
        return fadeOn;
    }

    public void setFadeOff(FadeOnOffState fadeOff) {
        this.fadeOff = fadeOff;
    }

    public void setFadeOn(FadeOnOffState fadeOn) {
        this.fadeOn = fadeOn;
    }
}
