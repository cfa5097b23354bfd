/*
 * Request reporting the method name "setBrightness" and carrying five optional settings:
 * brightness, delta, ignoreDefault, mode and transitionPeriod.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Request;

public class SetBrightnessRequest extends Request {

    /**
     * All settings are boxed and start as null, so a caller can tell an unset value from zero;
     * nothing here checks ranges or whether brightness and delta are both set.
     */
    private Integer brightness;
    private Integer delta;
    private Integer ignoreDefault;
    private String mode;
    private Integer transitionPeriod;

    @Override
    public String getMethod() {
        return "setBrightness";
    }

    public Integer getBrightness() {
        return brightness;
    }

    public Integer getDelta() {
        return delta;
    }

    public Integer getIgnoreDefault() {
        return ignoreDefault;
    }

    public String getMode() {
        return mode;
    }

    public Integer getTransitionPeriod() {
        return transitionPeriod;
    }

    public void setBrightness(Integer brightness) {
        this.brightness = brightness;
    }

    public void setDelta(Integer delta) {
        this.delta = delta;
    }

    public void setIgnoreDefault(Integer ignoreDefault) {
        this.ignoreDefault = ignoreDefault;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setTransitionPeriod(Integer transitionPeriod) {
        this.transitionPeriod = transitionPeriod;
    }
}
