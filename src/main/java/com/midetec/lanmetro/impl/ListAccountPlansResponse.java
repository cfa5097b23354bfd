/*
 * Listing response of Plan items that also carries one separate defaultPlan alongside the listed
 * plans.
 */
package com.midetec.lanmetro.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.subscriptiongateway.model.Plan;

public class ListAccountPlansResponse extends ListingResponse<Plan> {

    private Plan defaultPlan;

    public Plan getDefaultPlan() {
        return defaultPlan;
    }

    public void setDefaultPlan(Plan defaultPlan) {
        this.defaultPlan = defaultPlan;
    }
}
