package com.midetec.subscriptiongateway.impl;

import com.midetec.subscriptiongateway.model.Plan;

/**
 * Request to create the given plan.
 */
public class CreatePlanRequest extends SubscriptionGatewayRequest
{
    private Plan plan;

    public String getMethod(){return "createPlan";}

    public Plan getPlan()
    {
        return plan;
    }

    public void setPlan(Plan plan)
    {
        this.plan = plan;
    }
}
