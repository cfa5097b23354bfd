package com.midetec.subscriptiongateway.v3.model;

/**
 * A coupon redemption applied to a subscription.
 */
public class SGWCouponRedemption {
}
