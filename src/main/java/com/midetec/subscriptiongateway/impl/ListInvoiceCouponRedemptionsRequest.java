/*
 * Listing request with no extra filters that names the listInvoiceCouponRedemptions operation.
 */
package com.midetec.subscriptiongateway.impl;

import com.midetec.iot.common.ListingRequest;

public class ListInvoiceCouponRedemptionsRequest extends ListingRequest
{

    public String getMethod(){return "listInvoiceCouponRedemptions";}
}
