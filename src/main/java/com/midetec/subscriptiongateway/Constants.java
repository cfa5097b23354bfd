/*
 * Shared strings: two billing cycle values and three transaction tag values that name kinds of
 * discount.
 */
package com.midetec.subscriptiongateway;

public class Constants {
    public static final String BILLING_CYCLE_MONTHLY = "monthly";
    public static final String BILLING_CYCLE_YEARLY = "yearly";
    public static final String TX_TAG_TIER1_DISCOUNT = "tier1Discount";
    public static final String TX_TAG_TIER2_DISCOUNT = "tier2Discount";
    public static final String TX_TAG_MULTI_SUBSCRIPTION_DISCOUNT = "multipleSubscriptionDiscount";

}
