/*
 * Redemption states: active and inactive.
 */
package com.midetec.subscriptiongateway.v2.model;

public enum RedemptionState {
    active,
    inactive
}
