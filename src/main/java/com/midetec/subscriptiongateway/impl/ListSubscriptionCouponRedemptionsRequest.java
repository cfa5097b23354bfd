/*
 * Listing request for listSubscriptionCouponRedemptions that adds a subscription id. The id is
 * held as a String, although the request ids elsewhere in this package are mostly Long, and it
 * stays null until set.
 */
package com.midetec.subscriptiongateway.impl;

import com.midetec.iot.common.ListingRequest;

public class ListSubscriptionCouponRedemptionsRequest extends ListingRequest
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
