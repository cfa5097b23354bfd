/*
 * Listing request for unique coupon codes under the constant method name listUniqueCouponCodes,
 * adding no fields of its own.
 */
package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.iot.common.ListingRequest;

public class ListUniqueCouponCodesRequest extends ListingRequest
{
    public ListUniqueCouponCodesRequest()
    {
    }

    public String getMethod()
    {
        return "listUniqueCouponCodes";
    }
}
