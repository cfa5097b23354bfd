/*
 * Three discount kinds; free_trial keeps its underscore in name() output.
 */
package com.midetec.subscriptiongateway.v3.model;

public enum SGWCouponDiscountType {
    percent,
    fixed,
    free_trial
}
