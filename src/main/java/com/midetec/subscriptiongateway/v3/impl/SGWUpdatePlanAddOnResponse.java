package com.midetec.subscriptiongateway.v3.impl;

import com.midetec.iot.common.Response;
import com.midetec.subscriptiongateway.v3.model.SGWAddOn;

/**
 * Response carrying the updated plan add-on; null until setAddOn has been called.
 */
public class SGWUpdatePlanAddOnResponse extends Response {
    private SGWAddOn addOn;

    /**
     * @return the addOn
     */
    public SGWAddOn getAddOn() {
        return addOn;
    }

    /**
     * @param addOn the addOn to set
     */
    public void setAddOn(SGWAddOn addOn) {
        this.addOn = addOn;
    }
}
