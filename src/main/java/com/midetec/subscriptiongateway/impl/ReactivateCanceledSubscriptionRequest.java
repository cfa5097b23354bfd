/*
 * Request carrying a single Subscription and reporting the fixed method name
 * reactivateCanceledSubscription. The subscription field is null until setSubscription is called,
 * and the setter keeps the caller's reference.
 */
package com.midetec.subscriptiongateway.impl;

import com.midetec.subscriptiongateway.model.Subscription;
import com.midetec.subscriptiongateway.v2.impl.SubscriptionGatewayRequest;

public class ReactivateCanceledSubscriptionRequest extends SubscriptionGatewayRequest {
    private Subscription subscription;

    @Override
    public String getMethod() {
        return "reactivateCanceledSubscription";
    }

    public Subscription getSubscription() {
        return subscription;
    }

    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }
}
