/*
 * Response pairing a Subscription with a SubscriptionChangeTimeFrame, the same two types
 * PreviewSubscriptionChangeRequest carries, but without the subscription id. Both fields are null
 * until set, and the setters keep the given references without copying.
 */
package com.midetec.subscriptiongateway.impl;

import com.midetec.iot.common.Response;
import com.midetec.subscriptiongateway.model.Subscription;
import com.midetec.subscriptiongateway.model.SubscriptionChangeTimeFrame;

public class PreviewSubscriptionChangeResponse extends Response {
    private Subscription subscription;

    private SubscriptionChangeTimeFrame timeFrame;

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
}
