/*
 * The four values a Subscription's status field can hold.
 */
package com.midetec.subscriptiongateway.v2.model;

public enum SubscriptionStatus {
    active,
    canceled,
    future,
    expired
}
