/*
 * Request carrying a Subscription, a next renewal date and a bulk flag, reported under the fixed
 * method name postponeSubscriptionOrExtendTrial. The setters store the given references as they
 * are, so the Subscription is shared with the caller rather than copied.
 */
package com.midetec.subscriptiongateway.impl;

import com.midetec.subscriptiongateway.model.Subscription;
import com.midetec.subscriptiongateway.v2.impl.SubscriptionGatewayRequest;

public class PostponeSubscriptionOrExtendTrialRequest extends SubscriptionGatewayRequest {
    private Subscription subscription;

    /**
     * Boxed Long, so it stays null until set, and unboxing it unset throws NullPointerException.
     */
    private Long nextRenewalDate;

    private Boolean bulk;

    public Subscription getSubscription() {
        return subscription;
    }

    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }

    public Long getNextRenewalDate() {
        return nextRenewalDate;
    }

    public void setNextRenewalDate(Long nextRenewalDate) {
        this.nextRenewalDate = nextRenewalDate;
    }

    public Boolean getBulk() {
        return bulk;
    }

    public void setBulk(Boolean bulk) {
        this.bulk = bulk;
    }
    @Override
    public String getMethod() {
        return "postponeSubscriptionOrExtendTrial";
    }
    
}
