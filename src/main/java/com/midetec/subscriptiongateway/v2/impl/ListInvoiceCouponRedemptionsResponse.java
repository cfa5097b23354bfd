/*
 * Listing response for invoice coupon redemptions, declared without an item type argument.
 */
package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.iot.common.ListingResponse;

public class ListInvoiceCouponRedemptionsResponse extends ListingResponse
{
    public ListInvoiceCouponRedemptionsResponse()
    {
    }


}
