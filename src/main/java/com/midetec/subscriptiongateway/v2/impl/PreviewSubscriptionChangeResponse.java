/*
 * Plain holder that pairs a Subscription with a SubscriptionChangeTimeFrame on top of Response.
 * Both fields start null and are filled only through the setters, which store the given references
 * without copying or checking them.
 */
package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.iot.common.Response;
import com.midetec.subscriptiongateway.v2.model.Subscription;
import com.midetec.subscriptiongateway.v2.model.SubscriptionChangeTimeFrame;

/**
 * Response object for previewing subscription change
 */
public class PreviewSubscriptionChangeResponse extends Response {

    private Subscription subscription;
    /**
     * Stays null until setTimeFrame runs, and getTimeFrame hands back the same reference.
     */
    private SubscriptionChangeTimeFrame timeFrame;

    public Subscription getSubscription() {
        return subscription;
    }

    public SubscriptionChangeTimeFrame getTimeFrame() {
        return timeFrame;
    }

    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }

    public void setTimeFrame(SubscriptionChangeTimeFrame timeFrame) {
        this.timeFrame = timeFrame;
    }
}
