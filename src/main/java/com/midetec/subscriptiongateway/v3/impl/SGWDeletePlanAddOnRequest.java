package com.midetec.subscriptiongateway.v3.impl;

/**
 * Request to delete an add-on of a plan.
 */
public class SGWDeletePlanAddOnRequest extends SGWRequest {

    @Override
    public String getMethod() {
        return "deletePlanAddOn";
    }
}
