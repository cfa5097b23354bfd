package com.midetec.subscriptiongateway.v3.impl;

/**
 * Request to update an add-on of a plan.
 */
public class SGWUpdatePlanAddOnRequest extends SGWRequest {

    @Override
    public String getMethod() {
        return "updatePlanAddOn";
    }
}
