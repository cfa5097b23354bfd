/*
 * Three coupon states; maxed_out keeps its underscore for valueOf lookups.
 */
package com.midetec.subscriptiongateway.v3.model;

public enum SGWCouponStatus {

    redeemable,
    maxed_out,
    expired
}
