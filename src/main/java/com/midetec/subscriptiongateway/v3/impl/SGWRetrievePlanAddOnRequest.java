package com.midetec.subscriptiongateway.v3.impl;

/**
 * Request for one add-on of a plan.
 */
public class SGWRetrievePlanAddOnRequest extends SGWRequest {

    @Override
    public String getMethod() {
        return "retrievePlanAddOn";
    }
}
