/*
 * Mutable brightness action request with two optional Integer settings, built either through
 * setters or a fluent Builder. The Builder collects values, then build() creates a fresh request,
 * which inherits its uri from the base constructor, and copies both values across.
 */
package com.midetec.devicecapability.actions.request.brightness;

import com.midetec.devicecapability.actions.request.ActionRequest;

public class BrightnessRequest extends ActionRequest {

    /**
     * Boxed so an unset value stays null rather than defaulting to zero.
     */
    private Integer brightness;
    private Integer transitionPeriod;

    public static Builder builder() {
        return new Builder();
    }

    public Integer getBrightness() {
        return brightness;
    }

    public Integer getTransitionPeriod() {
        return transitionPeriod;
    }

    public void setBrightness(Integer brightness) {
        this.brightness = brightness;
    }

    public void setTransitionPeriod(Integer transitionPeriod) {
        this.transitionPeriod = transitionPeriod;
    }

    public static final class Builder {
        private Integer brightness;
        private Integer transitionPeriod;

        private Builder() {
        }

        public Builder brightness(Integer brightness) {
            this.brightness = brightness;
            return this;
        }

        /**
         * Each call returns a new request, so one Builder can produce several; unset fields come
         * through as null.
         */
        public BrightnessRequest build() {
            BrightnessRequest brightnessRequest = new BrightnessRequest();
            brightnessRequest.setBrightness(brightness);
            brightnessRequest.setTransitionPeriod(transitionPeriod);
            return brightnessRequest;
        }

        public Builder transitionPeriod(Integer transitionPeriod) {
            this.transitionPeriod = transitionPeriod;
            return this;
        }
    }
}
