/*
 * Request whose getMethod returns "createPlan" and which holds the SGWPlan to send. The plan stays
 * null until set.
 */
package com.midetec.subscriptiongateway.v3.impl;

import com.midetec.subscriptiongateway.v3.model.SGWPlan;

public class SGWCreatePlanRequest extends SGWRequest {
    private SGWPlan plan;

    @Override
    public String getMethod() {
        return "createPlan";
    }

    public SGWPlan getPlan() {
        return plan;
    }

    public void setPlan(SGWPlan plan) {
        this.plan = plan;
    }
}
