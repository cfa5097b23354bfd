/*
 * Listing response of Plan items that also names two single plans, a default one and an economy
 * one, next to the list. Both are plain references that stay null unless set.
 */
package com.midetec.lanmetro.v2.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.subscriptiongateway.v2.model.Plan;

/**
 * The response object for LIST of Plans for an Account
 */
public class ListAccountPlansResponse extends ListingResponse<Plan> {

    private Plan defaultPlan;
    private Plan economyPlan;

    public Plan getDefaultPlan() {
        return this.defaultPlan;
    }

    public Plan getEconomyPlan() {
        return this.economyPlan;
    }

    public void setDefaultPlan(Plan defaultPlan) {
        this.defaultPlan = defaultPlan;
    }

    public void setEconomyPlan(Plan economyPlan) {
        this.economyPlan = economyPlan;
    }
}
