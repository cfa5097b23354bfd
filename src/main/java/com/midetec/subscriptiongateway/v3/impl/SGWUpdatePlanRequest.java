package com.midetec.subscriptiongateway.v3.impl;

import com.midetec.subscriptiongateway.v3.model.SGWPlan;

/**
 * Request carrying the plan to update, stored by reference.
 */
public class SGWUpdatePlanRequest extends SGWRequest {
    private SGWPlan plan;

    /**
     * {@inheritDoc}
     */
    @Override
    public String getMethod() {
        return "updatePlan";
    }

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
