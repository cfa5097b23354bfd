/*
 * Holds a fade on/off setting as three nullable fields, where null means "not given" rather than a
 * value. Instances come from the public no-argument constructor or from builder(), whose build()
 * passes the builder's fields through the private constructor to the setters. merge() then
 * overlays a partial update onto an existing instance, so a patch that carries only some fields
 * leaves the others intact.
 */
package com.midetec.iot.devices.common;

import java.io.Serializable;

public class FadeOnOffState implements Serializable {
    public Boolean enable;
    public Integer duration;
    public Integer max_duration;

    public static Builder builder(){
        return new Builder();
    }

    public Integer getDuration() {
        return duration;
    }

    public Boolean getEnable() {
        return enable;
    }

    public Integer getMaxDuration() {
        return max_duration;
    }

    /**
     * Copies only the argument's non-null fields, so a null field never clears a value here. For
     * example, this {enable=true, duration=500, max_duration=null} merged with {enable=null,
     * duration=1000, max_duration=2000} becomes {true, 1000, 2000}. A null argument throws
     * NullPointerException.
     */
    public void merge(FadeOnOffState fadeOnOffState){
        if(fadeOnOffState.getEnable() != null){
            this.setEnable(fadeOnOffState.getEnable());
        }
        if(fadeOnOffState.getDuration() != null){
            this.setDuration(fadeOnOffState.getDuration());
        }
        if(fadeOnOffState.getMaxDuration() != null){
            this.setMaxDuration(fadeOnOffState.getMaxDuration());
        }
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public void setMaxDuration(Integer max_duration) {
        this.max_duration = max_duration;
    }

    @Override
    public String toString(){
        return "FadeOnOffState{" +
                "enable=" + enable +
                ", duration=" + duration +
                ", max_duration=" + max_duration +
                "}";
    }

    public FadeOnOffState(){}

    private FadeOnOffState(Builder builder) {
        setEnable(builder.enable);
        setDuration(builder.duration);
        setMaxDuration(builder.max_duration);
    }


    public static final class Builder {
        private Boolean enable;
        private Integer duration;
        private Integer max_duration;

        private Builder() {
        }

        public Builder enable(Boolean val) {
            enable = val;
            return this;
        }

        public Builder duration(Integer val) {
            duration = val;
            return this;
        }

        public Builder maxDuration(Integer val) {
            max_duration = val;
            return this;
        }

        public FadeOnOffState build() {
            return new FadeOnOffState(this);
        }
    }
}
