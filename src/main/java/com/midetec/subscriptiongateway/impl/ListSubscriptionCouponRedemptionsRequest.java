package com.midetec.subscriptiongateway.impl;

/**
 * Lists coupon redemptions for one subscription, identified by a string id.
 */
public class ListSubscriptionCouponRedemptionsRequest extends SubscriptionGatewayListingRequest
{
    private String subscriptionId;

    public String getMethod(){return "listSubscriptionCouponRedemptions";}

    public String getSubscriptionId()
    {
        return subscriptionId;
    }

    public void setSubscriptionId(String subscriptionId)
    {
        this.subscriptionId = subscriptionId;
    }
}
