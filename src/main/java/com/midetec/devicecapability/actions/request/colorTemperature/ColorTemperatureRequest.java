/*
 * Color temperature action request holding two nullable Integer settings. Values enter either
 * through the public setters or via builder(), whose Builder stores them until build() creates a
 * new request and copies both across.
 */
package com.midetec.devicecapability.actions.request.colorTemperature;

import com.midetec.devicecapability.actions.request.ActionRequest;

public class ColorTemperatureRequest extends ActionRequest {

    /**
     * No range is enforced; any Integer, including negative values or null, is accepted.
     */
    private Integer colorTemperature;
    private Integer transitionPeriod;

    public static Builder builder() {
        return new Builder();
    }

    public Integer getColorTemperature() {
        return colorTemperature;
    }

    public Integer getTransitionPeriod() {
        return transitionPeriod;
    }

    public void setColorTemperature(Integer colorTemperature) {
        this.colorTemperature = colorTemperature;
    }

    public void setTransitionPeriod(Integer transitionPeriod) {
        this.transitionPeriod = transitionPeriod;
    }

    /**
     * Builder methods return the same instance, allowing chained calls such as
     * builder().colorTemperature(x).build().
     */
    public static final class Builder {
        private Integer colorTemperature;
        private Integer transitionPeriod;

        private Builder() {
        }

        /**
         * Each build() makes an independent request; calling it twice gives two objects with equal
         * values.
         */
        public ColorTemperatureRequest build() {
            ColorTemperatureRequest colorTemperatureRequest = new ColorTemperatureRequest();
            colorTemperatureRequest.setColorTemperature(colorTemperature);
            colorTemperatureRequest.setTransitionPeriod(transitionPeriod);
            return colorTemperatureRequest;
        }

        public Builder colorTemperature(Integer colorTemperature) {
            this.colorTemperature = colorTemperature;
            return this;
        }

        public Builder transitionPeriod(Integer transitionPeriod) {
            this.transitionPeriod = transitionPeriod;
            return this;
        }
    }
}
