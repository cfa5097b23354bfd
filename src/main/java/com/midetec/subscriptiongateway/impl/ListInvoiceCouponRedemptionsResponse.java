/*
 * Listing response that adds no fields and gives no element type.
 */
package com.midetec.subscriptiongateway.impl;

import com.midetec.iot.common.ListingResponse;

public class ListInvoiceCouponRedemptionsResponse extends ListingResponse
{
}
