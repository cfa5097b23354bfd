/*
 * The four states a Subscription's status field can hold.
 */
package com.midetec.subscriptiongateway.model;

public enum SubscriptionStatus {
    active,
    canceled,
    future,
    expired
}
