/*
 * Response carrying one SGWAddOn. It has no fields beyond those of Response.
 */
package com.midetec.subscriptiongateway.v3.impl;

import com.midetec.iot.common.Response;
import com.midetec.subscriptiongateway.v3.model.SGWAddOn;

public class SGWCreatePlanAddOnResponse extends Response {
    private SGWAddOn addOn;

    public SGWAddOn getAddOn() {
        return addOn;
    }

    public void setAddOn(SGWAddOn addOn) {
        this.addOn = addOn;
    }
}
