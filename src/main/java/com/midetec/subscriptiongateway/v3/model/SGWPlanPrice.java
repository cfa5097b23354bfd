/*
 * Wraps one list of SubscriptionAmount entries named unitAmount, stored and returned by reference
 * and null until set.
 */
package com.midetec.subscriptiongateway.v3.model;

import com.midetec.common.money.SubscriptionAmount;

import java.util.List;

public class SGWPlanPrice {
    private List<SubscriptionAmount> unitAmount;

    public List<SubscriptionAmount> getUnitAmount() {
        return unitAmount;
    }

    public void setUnitAmount(List<SubscriptionAmount> unitAmount) {
        this.unitAmount = unitAmount;
    }
}
