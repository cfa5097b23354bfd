package com.midetec.subscriptiongateway.v3.impl;

import com.midetec.iot.common.ListingRequest;

/**
 * Paged listing of the add-ons of a plan.
 */
public class SGWListPlanAddOnsRequest extends ListingRequest {

    @Override
    public String getMethod() {
        return "listPlanAddOns";
    }
}
