package com.midetec.subscriptiongateway.model;

/**
 * When a subscription change takes effect.
 */
public enum SubscriptionChangeTimeFrame {
    now, //changes should applied instantly
    renewal //wait till subscription is due for renewal
}
