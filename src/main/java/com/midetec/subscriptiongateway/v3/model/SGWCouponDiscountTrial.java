package com.midetec.subscriptiongateway.v3.model;

/**
 * Free-trial part of a coupon discount.
 */
public class SGWCouponDiscountTrial {
}
