package com.midetec.subscriptiongateway.v3.impl;

import com.midetec.iot.common.Response;
import com.midetec.subscriptiongateway.v3.model.SGWPlan;

/**
 * Response carrying the retrieved plan; getPlan returns null until setPlan is called.
 */
public class SGWRetrievePlanResponse extends Response {
    private SGWPlan plan;

    /**
     * @return the plan
     */
    public SGWPlan getPlan() {
        return plan;
    }

    /**
     * @param plan the plan to set
     */
    public void setPlan(SGWPlan plan) {
        this.plan = plan;
    }
}
