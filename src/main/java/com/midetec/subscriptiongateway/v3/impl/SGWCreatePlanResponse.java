/*
 * Response carrying one SGWPlan, null until setPlan is called, on top of Response.
 */
package com.midetec.subscriptiongateway.v3.impl;

import com.midetec.iot.common.Response;
import com.midetec.subscriptiongateway.v3.model.SGWPlan;

public class SGWCreatePlanResponse extends Response {
    private SGWPlan plan;

    public SGWPlan getPlan() {
        return plan;
    }

    public void setPlan(SGWPlan plan) {
        this.plan = plan;
    }
}
