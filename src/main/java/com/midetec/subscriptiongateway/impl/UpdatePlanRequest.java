/*
 * Request for updatePlan wrapping a single Plan object, which is null until setPlan stores the
 * caller's reference without copying.
 */
package com.midetec.subscriptiongateway.impl;

import com.midetec.subscriptiongateway.model.Plan;
import com.midetec.subscriptiongateway.v2.impl.SubscriptionGatewayRequest;

public class UpdatePlanRequest extends SubscriptionGatewayRequest {
    private Plan plan;
    @Override
    public String getMethod() {
        return "updatePlan";
    }

    public Plan getPlan() {
        return plan;
    }

    public void setPlan(Plan plan) {
        this.plan = plan;
    }
}
