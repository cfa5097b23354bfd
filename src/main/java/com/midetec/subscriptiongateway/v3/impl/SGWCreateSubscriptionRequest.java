/*
 * Request whose getMethod returns "createSubscription". It carries the subscription, the owning
 * account id and two optional switches, one for tax calculation and one for a free trial.
 */
package com.midetec.subscriptiongateway.v3.impl;

import com.midetec.subscriptiongateway.v3.model.SGWSubscription;

public class SGWCreateSubscriptionRequest extends SGWRequest {

    /**
     * Boxed, so null means no account id was supplied.
     */
    private Long accountId;
    /**
     * Boxed Boolean with three states: true, false, or null when never set. Readers must handle
     * null before unboxing.
     */
    private Boolean calculateTax;
    private SGWSubscription subscription;
    /**
     * Same three-state rule as calculateTax, so an unset value is null, not false.
     */
    private Boolean enableFreeTrial;

    public Long getAccountId() {
        return accountId;
    }

    public Boolean getCalculateTax() {
        return calculateTax;
    }

    public Boolean getEnableFreeTrial() {
        return enableFreeTrial;
    }

    @Override
    public String getMethod() {
        return "createSubscription";
    }

    public SGWSubscription getSubscription() {
        return subscription;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public void setCalculateTax(Boolean calculateTax) {
        this.calculateTax = calculateTax;
    }

    public void setEnableFreeTrial(Boolean enableFreeTrial) {
        this.enableFreeTrial = enableFreeTrial;
    }

    public void setSubscription(SGWSubscription subscription) {
        this.subscription = subscription;
    }
}
