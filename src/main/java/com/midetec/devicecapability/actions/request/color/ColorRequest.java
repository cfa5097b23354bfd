/*
 * Color action request pairing a Color value with an optional Integer transition period, assembled
 * through setters or a fluent Builder whose build() copies both values onto a new request.
 */
package com.midetec.devicecapability.actions.request.color;

import com.midetec.devicecapability.actions.request.ActionRequest;
import com.midetec.devicecapability.model.Color;

public class ColorRequest extends ActionRequest {

    /**
     * Stored as the same reference passed in; no copy of the Color is taken.
     */
    private Color color;
    private Integer transitionPeriod;

    public static Builder builder() {
        return new Builder();
    }

    public Color getColor() {
        return color;
    }

    public Integer getTransitionPeriod() {
        return transitionPeriod;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public void setTransitionPeriod(Integer transitionPeriod) {
        this.transitionPeriod = transitionPeriod;
    }

    public static final class Builder {
        private Color color;
        private Integer transitionPeriod;

        private Builder() {
        }

        /**
         * Fields never set on the Builder reach the request as null, so a missing transition
         * period shows up as null.
         */
        public ColorRequest build() {
            ColorRequest colorRequest = new ColorRequest();
            colorRequest.setColor(color);
            colorRequest.setTransitionPeriod(transitionPeriod);
            return colorRequest;
        }

        public Builder color(Color color) {
            this.color = color;
            return this;
        }

        public Builder transitionPeriod(Integer transitionPeriod) {
            this.transitionPeriod = transitionPeriod;
            return this;
        }
    }
}
