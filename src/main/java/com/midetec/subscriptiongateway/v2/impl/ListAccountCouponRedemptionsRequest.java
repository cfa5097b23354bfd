package com.midetec.subscriptiongateway.v2.impl;

/**
 * Paged request listing an account's coupon redemptions.
 */
public class ListAccountCouponRedemptionsRequest extends SubscriptionGatewayListingRequest
{

    public ListAccountCouponRedemptionsRequest()
    {
    }

    public String getMethod()
    {
        return "listAccountCouponRedemptions";
    }
}
