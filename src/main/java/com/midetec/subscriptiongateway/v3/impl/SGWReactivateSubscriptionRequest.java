package com.midetec.subscriptiongateway.v3.impl;

/**
 * Request to reactivate a canceled subscription.
 */
public class SGWReactivateSubscriptionRequest extends SGWRequest {

    @Override
    public String getMethod() {
        return "reactivateSubscription";
    }
}
