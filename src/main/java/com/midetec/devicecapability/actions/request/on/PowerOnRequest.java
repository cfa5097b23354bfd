/*
 * Power-on action request with a single optional Integer transition period, set through its setter
 * or a Builder whose build() copies the value onto a new request.
 */
package com.midetec.devicecapability.actions.request.on;

import com.midetec.devicecapability.actions.request.ActionRequest;

public class PowerOnRequest extends ActionRequest {

    /**
     * Boxed Integer, so it stays null unless a value is given.
     */
    private Integer transitionPeriod;

    public static Builder builder() {
        return new Builder();
    }

    public Integer getTransitionPeriod() {
        return transitionPeriod;
    }

    public void setTransitionPeriod(Integer transitionPeriod) {
        this.transitionPeriod = transitionPeriod;
    }

    public static final class Builder {
        private Integer transitionPeriod;

        private Builder() {
        }

        /**
         * Repeated calls give separate requests sharing the same period value.
         */
        public PowerOnRequest build() {
            PowerOnRequest powerOnRequest = new PowerOnRequest();
            powerOnRequest.setTransitionPeriod(transitionPeriod);
            return powerOnRequest;
        }

        public Builder transitionPeriod(Integer transitionPeriod) {
            this.transitionPeriod = transitionPeriod;
            return this;
        }
    }
}
