/*
 * Empty subclass of ListingResponse that adds no fields or methods of its own.
 */
package com.midetec.subscriptiongateway.impl;

import com.midetec.iot.common.ListingResponse;

public class ListUniqueCouponCodesResponse extends ListingResponse {
}
