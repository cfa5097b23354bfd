/*
 * String keys for feature sets, free-plan tiers, billing cycles and the tags that mark discount
 * transactions.
 */
package com.midetec.subscriptiongateway.v2;

public class Constants {
    public static final String BASIC_FEATURE_KEY = "basic";
    public static final String DEFAULT_FEATURE_KEY = "default";
    /**
     * Has the same text as DEFAULT_FEATURE_KEY, so the two values cannot be told apart by content
     * alone.
     */
    public static final String DEFAULT_FREE_PLAN_TIER = "default";
    public static final String ECONOMY_FREE_PLAN_TIER = "economy";
    public static final String BILLING_CYCLE_YEARLY = "yearly";
    public static final String BILLING_CYCLE_MONTHLY = "monthly";
    public static final String TX_TAG_MULTI_SUBSCRIPTION_DISCOUNT = "multipleSubscriptionDiscount";
    public static final String TX_TAG_TIER2_DISCOUNT = "tier2Discount";
    public static final String TX_TAG_TIER1_DISCOUNT = "tier1Discount";

}
