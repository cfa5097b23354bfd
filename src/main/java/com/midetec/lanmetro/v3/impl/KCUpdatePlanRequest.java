/*
 * Request for updatePlan, carrying one KCPlan that is null until setPlan is called.
 */
package com.midetec.lanmetro.v3.impl;

import com.midetec.lanmetro.v3.model.KCPlan;

public class KCUpdatePlanRequest extends KCRequest {
    private KCPlan plan;

    @Override
    public String getMethod() {
        return "updatePlan";
    }

    public KCPlan getPlan() {
        return this.plan;
    }

    public void setPlan(KCPlan plan) {
        this.plan = plan;
    }
}
