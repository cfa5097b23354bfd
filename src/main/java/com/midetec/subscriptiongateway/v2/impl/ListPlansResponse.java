/*
 * Listing response of Plan items that also carries a default plan and an economy plan.
 */
package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.subscriptiongateway.v2.model.Plan;

public class ListPlansResponse extends ListingResponse<Plan>
{
    /**
     * These are held apart from the listed items; nothing here checks that either one is among
     * them or that the two differ.
     */
    private Plan defaultPlan;
    private Plan economyPlan;

    public Plan getDefaultPlan()
    {
        return defaultPlan;
    }

    public Plan getEconomyPlan()
    {
        return economyPlan;
    }

    public void setDefaultPlan(Plan defaultPlan)
    {
        this.defaultPlan = defaultPlan;
    }

    public void setEconomyPlan(Plan economyPlan)
    {
        this.economyPlan = economyPlan;
    }
}
