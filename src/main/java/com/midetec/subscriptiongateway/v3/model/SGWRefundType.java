/*
 * Three refund kinds, partial, full and none, as lowercase constants.
 */
package com.midetec.subscriptiongateway.v3.model;

public enum SGWRefundType {
    partial, full, none
}
