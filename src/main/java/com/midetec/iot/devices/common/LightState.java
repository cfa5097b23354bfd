/*
 * Holds a light's state as boxed fields where null means "not given", so partial states can be
 * layered. merge copies only the non-null fields of another state onto this one. The nested
 * Builder fills a private scratch state, and build() copies it into a fresh instance through that
 * same merge. A built state is therefore a separate object from the builder's, and later builder
 * calls do not change it.
 */
package com.midetec.iot.devices.common;

import java.io.Serializable;

/**
 * State of a light (or of a segment of a light strip); a null field means "not given".
 */
public class LightState implements Serializable {

    /**
     * Every field is boxed so that null can mean unset; merge relies on this to tell a given 0
     * from an absent value.
     */
    private Integer relayState;
    private LightMode mode;
    private Integer hue;
    private Integer saturation;
    private Integer brightness;
    private Integer colorTemperature;
    private Integer transitionPeriod;
    private Integer index;
    private Integer startIndex;
    private Integer endIndex;
    /**
     * Held by reference, and merge replaces it whole rather than merging its fields.
     */
    private LightingEffectStateMeta lightingEffectState;

    public static Builder builder() {
        return new Builder();
    }

    public Integer getRelayState() {
        return relayState;
    }

    public void setRelayState(Integer relayState) {
        this.relayState = relayState;
    }

    public LightMode getMode() {
        return mode;
    }

    public void setMode(LightMode mode) {
        this.mode = mode;
    }

    public Integer getHue() {
        return hue;
    }

    public void setHue(Integer hue) {
        this.hue = hue;
    }

    public Integer getSaturation() {
        return saturation;
    }

    public void setSaturation(Integer saturation) {
        this.saturation = saturation;
    }

    public Integer getBrightness() {
        return brightness;
    }

    public void setBrightness(Integer brightness) {
        this.brightness = brightness;
    }

    public Integer getColorTemperature() {
        return colorTemperature;
    }

    public void setColorTemperature(Integer colorTemperature) {
        this.colorTemperature = colorTemperature;
    }

    public Integer getTransitionPeriod() {
        return transitionPeriod;
    }

    public void setTransitionPeriod(Integer transitionPeriod) {
        this.transitionPeriod = transitionPeriod;
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public Integer getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(Integer startIndex) {
        this.startIndex = startIndex;
    }

    public Integer getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(Integer endIndex) {
        this.endIndex = endIndex;
    }

    public LightingEffectStateMeta getLightingEffectState() {
        return lightingEffectState;
    }

    public void setLightingEffectState(LightingEffectStateMeta lightingEffectState) {
        this.lightingEffectState = lightingEffectState;
    }

    /**
     * Copies every field that other has set over this one.
     */
    public void merge(LightState other) {
        // A null source is a no-op, so callers may merge an optional state without a check.
        if (other == null) {
            return;
        }
        // Every field follows the same rule: a non-null value in other wins and a null leaves this
        // one alone, so merge can never clear a field. For example, {hue=10, brightness=50} merged
        // with {brightness=80} gives {hue=10, brightness=80}.
        if (other.relayState != null) {
            relayState = other.relayState;
        }
        if (other.mode != null) {
            mode = other.mode;
        }
        if (other.hue != null) {
            hue = other.hue;
        }
        if (other.saturation != null) {
            saturation = other.saturation;
        }
        if (other.brightness != null) {
            brightness = other.brightness;
        }
        if (other.colorTemperature != null) {
            colorTemperature = other.colorTemperature;
        }
        if (other.transitionPeriod != null) {
            transitionPeriod = other.transitionPeriod;
        }
        if (other.index != null) {
            index = other.index;
        }
        if (other.startIndex != null) {
            startIndex = other.startIndex;
        }
        if (other.endIndex != null) {
            endIndex = other.endIndex;
        }
        // Only the reference is copied, so both states then share one LightingEffectStateMeta, and
        // a change made through one shows in the other.
        if (other.lightingEffectState != null) {
            lightingEffectState = other.lightingEffectState;
        }
    }

    /**
     * Collects values in a private LightState that only build() reads, so the builder may be
     * reused and each build() returns a new object.
     */
    public static final class Builder {

        private final LightState state = new LightState();

        /**
         * Private, so builders are made only through LightState.builder().
         */
        private Builder() {
        }

        /**
         * Copies the scratch state into a new LightState via merge, so unset fields stay null and
         * the result does not share the builder's state. Two build() calls give two distinct
         * objects with the same field values.
         */
        public LightState build() {
            LightState result = new LightState();
            result.merge(state);
            return result;
        }

        /**
         * Each setter overwrites the scratch field, null included, and returns this for chaining,
         * so the last call for a field wins.
         */
        public Builder relayState(Integer relayState) {
            state.relayState = relayState;
            return this;
        }

        public Builder mode(LightMode mode) {
            state.mode = mode;
            return this;
        }

        public Builder hue(Integer hue) {
            state.hue = hue;
            return this;
        }

        public Builder saturation(Integer saturation) {
            state.saturation = saturation;
            return this;
        }

        public Builder brightness(Integer brightness) {
            state.brightness = brightness;
            return this;
        }

        public Builder colorTemperature(Integer colorTemperature) {
            state.colorTemperature = colorTemperature;
            return this;
        }

        public Builder startIndex(Integer startIndex) {
            state.startIndex = startIndex;
            return this;
        }

        public Builder endIndex(Integer endIndex) {
            state.endIndex = endIndex;
            return this;
        }
    }
}
