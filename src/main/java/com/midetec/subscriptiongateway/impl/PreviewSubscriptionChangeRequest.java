/*
 * Holds a subscription id, a Subscription object and a SubscriptionChangeTimeFrame, and reports
 * the fixed method name previewSubscriptionChange. All three fields start as null and change only
 * through their setters, which keep the caller's references.
 */
package com.midetec.subscriptiongateway.impl;

import com.midetec.subscriptiongateway.model.Subscription;
import com.midetec.subscriptiongateway.model.SubscriptionChangeTimeFrame;
import com.midetec.subscriptiongateway.v2.impl.SubscriptionGatewayRequest;

public class PreviewSubscriptionChangeRequest extends SubscriptionGatewayRequest {
    /**
     * Held apart from the subscription field, so the two can be set independently, and nothing
     * here keeps them consistent.
     */
    private String subscriptionId;

    private Subscription subscription;

    private SubscriptionChangeTimeFrame timeFrame;

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public Subscription getSubscription() {
        return subscription;
    }

    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }

    public SubscriptionChangeTimeFrame getTimeFrame() {
        return timeFrame;
    }

    public void setTimeFrame(SubscriptionChangeTimeFrame timeFrame) {
        this.timeFrame = timeFrame;
    }

    @Override
    public String getMethod() {
        return "previewSubscriptionChange";
    }
}
