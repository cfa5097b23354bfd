/*
 * Power-off action request holding one optional Integer transition period, settable directly or
 * via a Builder whose build() copies it onto a new request.
 */
package com.midetec.devicecapability.actions.request.off;

import com.midetec.devicecapability.actions.request.ActionRequest;

public class PowerOffRequest extends ActionRequest {

    /**
     * Null when never set, since the field is a boxed Integer.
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
         * A Builder can be reused; each build() returns a separate request.
         */
        public PowerOffRequest build() {
            PowerOffRequest powerOffRequest = new PowerOffRequest();
            powerOffRequest.setTransitionPeriod(transitionPeriod);
            return powerOffRequest;
        }

        public Builder transitionPeriod(Integer transitionPeriod) {
            this.transitionPeriod = transitionPeriod;
            return this;
        }
    }
}
