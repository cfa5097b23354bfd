/*
 * Listing request for an account's coupon redemptions under the constant method name
 * listAccountCouponRedemptions, adding no fields to ListingRequest.
 */
package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.iot.common.ListingRequest;

public class ListAccountCouponRedemptionsRequest extends ListingRequest
{

    public ListAccountCouponRedemptionsRequest()
    {
    }

    public String getMethod()
    {
        return "listAccountCouponRedemptions";
    }
}
