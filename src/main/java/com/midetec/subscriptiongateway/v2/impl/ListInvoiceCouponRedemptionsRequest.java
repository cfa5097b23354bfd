package com.midetec.subscriptiongateway.v2.impl;

/**
 * Paged request listing an invoice's coupon redemptions.
 */
public class ListInvoiceCouponRedemptionsRequest extends SubscriptionGatewayListingRequest
{
    public ListInvoiceCouponRedemptionsRequest()
    {
    }

    public String getMethod()
    {
        return "listInvoiceCouponRedemptions";
    }
}
