/*
 * Pairs two SGWPlan references named monthly and yearly; neither plan's interval is checked here,
 * so either may be null or hold any interval.
 */
package com.midetec.subscriptiongateway.v3.model;

public class SGWPlanGroup {
    private SGWPlan monthlyPlan;
    private SGWPlan yearlyPlan;

    public SGWPlan getMonthlyPlan() {
        return monthlyPlan;
    }

    public SGWPlan getYearlyPlan() {
        return yearlyPlan;
    }

    public void setMonthlyPlan(SGWPlan monthlyPlan) {
        this.monthlyPlan = monthlyPlan;
    }

    public void setYearlyPlan(SGWPlan yearlyPlan) {
        this.yearlyPlan = yearlyPlan;
    }
}
