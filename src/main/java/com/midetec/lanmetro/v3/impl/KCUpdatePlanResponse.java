/*
 * Response holding one KCPlan, null until setPlan assigns it.
 */
package com.midetec.lanmetro.v3.impl;

import com.midetec.iot.common.Response;
import com.midetec.lanmetro.v3.model.KCPlan;

public class KCUpdatePlanResponse extends Response {
    private KCPlan plan;

    public KCPlan getPlan() {
        return this.plan;
    }

    public void setPlan(KCPlan plan) {
        this.plan = plan;
    }
}
