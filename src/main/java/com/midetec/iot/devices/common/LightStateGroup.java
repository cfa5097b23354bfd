/*
 * Holds the settings of a group of light states: a length, a list of LightState entries, a mode
 * string, a relay state and a transition value. Instances come either from the public no-argument
 * constructor plus setters, or from builder(), whose fluent setters fill a Builder that build()
 * copies into a new object field by field. Every field is boxed or a reference, so any value left
 * unset stays null.
 */
package com.midetec.iot.devices.common;

import java.util.List;

public class LightStateGroup {

    private Integer length;
    private List<LightState> lightStates;
    private String mode;
    private Integer relayState;
    private Integer transition;

    public static Builder builder() {
        return new Builder();
    }

    public Integer getLength() {
        return length;
    }

    public List<LightState> getLightStates() {
        return lightStates;
    }

    public String getMode() {
        return mode;
    }

    public Integer getRelayState() {
        return relayState;
    }

    public Integer getTransition() {
        return transition;
    }

    public void setLength(Integer length) {
        this.length = length;
    }

    public void setLightStates(List<LightState> lightStates) {
        this.lightStates = lightStates;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setRelayState(Integer relayState) {
        this.relayState = relayState;
    }

    public void setTransition(Integer transition) {
        this.transition = transition;
    }

    /**
     * Routes each Builder value through the public setters; the list is stored by reference, so
     * later changes to the list passed to the builder show up in the built object.
     */
    private LightStateGroup(Builder builder) {
        setLength(builder.length);
        setTransition(builder.transition);
        setRelayState(builder.relayState);
        setMode(builder.mode);
        setLightStates(builder.lightStates);
    }

    public LightStateGroup() {
    }

    public static final class Builder {

        private Integer length;
        private List<LightState> lightStates;
        private String mode;
        private Integer relayState;
        private Integer transition;

        private Builder() {
        }

        /**
         * Each call makes a new object from the builder's current values, so one builder can
         * produce several groups that share the same list reference.
         */
        public LightStateGroup build() {
            return new LightStateGroup(this);
        }

        public Builder length(Integer length) {
            this.length = length;
            return this;
        }

        public Builder lightStates(List<LightState> lightStates) {
            this.lightStates = lightStates;
            return this;
        }

        public Builder mode(String mode) {
            this.mode = mode;
            return this;
        }

        public Builder relayState(Integer relayState) {
            this.relayState = relayState;
            return this;
        }

        public Builder transition(Integer transition) {
            this.transition = transition;
            return this;
        }
    }
}
