/*
 * Listing request for an invoice's coupon redemptions under the constant method name
 * listInvoiceCouponRedemptions, adding no fields.
 */
package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.iot.common.ListingRequest;

public class ListInvoiceCouponRedemptionsRequest extends ListingRequest
{
    public ListInvoiceCouponRedemptionsRequest()
    {
    }

    public String getMethod()
    {
        return "listInvoiceCouponRedemptions";
    }
}
