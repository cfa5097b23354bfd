package com.midetec.subscriptiongateway.v2.model;

/**
 * Represents the time frame of changes to a subscription.
 *
 * Time frame can be to apply the changes now or apply the changes at next renewal
 */
public enum SubscriptionChangeTimeFrame {
    now,
    renewal
}
