package com.midetec.subscriptiongateway.v3.impl;

import com.midetec.iot.common.Response;
import com.midetec.subscriptiongateway.v3.model.SGWAddOn;

/**
 * Response carrying the retrieved plan add-on; the field stays null until setAddOn is called.
 */
public class SGWRetrievePlanAddOnResponse extends Response {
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
