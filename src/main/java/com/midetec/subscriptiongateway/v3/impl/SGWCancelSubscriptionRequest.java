package com.midetec.subscriptiongateway.v3.impl;

/**
 * Request to cancel a subscription.
 */
public class SGWCancelSubscriptionRequest extends SGWRequest {

    @Override
    public String getMethod() {
        return "cancelSubscription";
    }
}
