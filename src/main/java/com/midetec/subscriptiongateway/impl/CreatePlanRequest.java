/*
 * Request for the createPlan operation that carries one Plan. The Plan is held by reference and
 * stays null until setPlan is called.
 */
package com.midetec.subscriptiongateway.impl;

import com.midetec.subscriptiongateway.model.Plan;
import com.midetec.subscriptiongateway.v2.impl.SubscriptionGatewayRequest;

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
