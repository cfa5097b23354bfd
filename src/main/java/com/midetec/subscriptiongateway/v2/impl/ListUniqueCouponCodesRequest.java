package com.midetec.subscriptiongateway.v2.impl;

/**
 * Paged request listing unique coupon codes.
 */
public class ListUniqueCouponCodesRequest extends SubscriptionGatewayListingRequest
{
    public ListUniqueCouponCodesRequest()
    {
    }

    public String getMethod()
    {
        return "listUniqueCouponCodes";
    }
}
