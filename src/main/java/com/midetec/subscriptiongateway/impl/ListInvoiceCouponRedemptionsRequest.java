package com.midetec.subscriptiongateway.impl;

/**
 * Paged listing request with no filters of its own.
 */
public class ListInvoiceCouponRedemptionsRequest extends SubscriptionGatewayListingRequest
{

    public String getMethod(){return "listInvoiceCouponRedemptions";}
}
