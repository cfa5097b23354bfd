package com.midetec.subscriptiongateway.v3.impl;

/**
 * Request to create an add-on of a plan.
 */
public class SGWCreatePlanAddOnRequest extends SGWRequest {

    @Override
    public String getMethod() {
        return "createPlanAddOn";
    }
}
