/*
 * Holds a step number, a brightness and a duration as nullable Integers with no range checks. A
 * BlinkStep.Builder gathers the three values through chained calls, and build() copies them into a
 * new, still mutable BlinkStep. Values left unset come out null.
 */
package com.midetec.iot.events.model.smartplugswitch;

@SuppressWarnings("serial")
public class BlinkStep {

    private Integer step;
    private Integer brightness;
    private Integer duration;

    /**
     * There is no private constructor or static factory here, unlike Geofence's builder, so
     * callers create it with new BlinkStep.Builder().
     */
    public static final class Builder {
        private Integer step;
        private Integer brightness;
        private Integer duration;

        public Builder brightness(Integer brightness) {
            this.brightness = brightness;
            return this;
        }

        /**
         * Each call builds a new BlinkStep from the builder's current values; the builder keeps
         * its state, so repeated calls give separate objects with the same values.
         */
        public BlinkStep build() {
            BlinkStep blinkStep = new BlinkStep();
            blinkStep.setStep(this.step);
            blinkStep.setBrightness(this.brightness);
            blinkStep.setDuration(this.duration);
            return blinkStep;
        }

        public Builder duration(Integer duration) {
            this.duration = duration;
            return this;
        }

        public Builder step(Integer step) {
            this.step = step;
            return this;
        }
    }

    public Integer getBrightness() {
        return brightness;
    }

    public Integer getDuration() {
        return duration;
    }

    public Integer getStep() {
        return step;
    }

    public void setBrightness(Integer brightness) {
        this.brightness = brightness;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setStep(Integer step) {
        this.step = step;
    }
}
