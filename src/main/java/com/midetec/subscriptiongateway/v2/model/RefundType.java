/*
 * Refund kinds: partial, full, or none.
 */
package com.midetec.subscriptiongateway.v2.model;

public enum RefundType {
    partial,
    full,
    none
}
