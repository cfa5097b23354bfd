/*
 * Request for the cancelSubscription operation that carries the Subscription to act on. The
 * subscription is held by reference and stays null until setSubscription is called.
 */
package com.midetec.subscriptiongateway.impl;

import com.midetec.subscriptiongateway.model.Subscription;
import com.midetec.subscriptiongateway.v2.impl.SubscriptionGatewayRequest;

public class CancelSubscriptionRequest extends SubscriptionGatewayRequest
{
    private Subscription subscription;

    public String getMethod(){return "cancelSubscription";}

    public Subscription getSubscription()
    {
        return subscription;
    }

    public void setSubscription(Subscription subscription)
    {
        this.subscription = subscription;
    }
}
