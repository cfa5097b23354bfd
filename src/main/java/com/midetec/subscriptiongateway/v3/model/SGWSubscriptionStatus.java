/*
 * Enumerates the lowercase states that a subscription's status field can hold; Enum.valueOf
 * matches these names case-sensitively.
 */
package com.midetec.subscriptiongateway.v3.model;

public enum SGWSubscriptionStatus {
    active,
    canceled,
    expired,
    future,
    in_trial,
    live,
    failed,
    paused
}
