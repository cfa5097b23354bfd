/*
 * Listing response of Plan items that also carries one defaultPlan. The defaultPlan is set
 * separately and stays null unless setDefaultPlan is called.
 */
package com.midetec.subscriptiongateway.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.subscriptiongateway.model.Plan;

public class ListPlansResponse extends ListingResponse<Plan>
{
    private Plan defaultPlan;

    public Plan getDefaultPlan()
    {
        return defaultPlan;
    }

    public void setDefaultPlan(Plan defaultPlan)
    {
        this.defaultPlan = defaultPlan;
    }
}
