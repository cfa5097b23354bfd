/*
 * Adds no members; all of its listing data and behaviour comes from ListingResponse.
 */
package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.iot.common.ListingResponse;

public class ListUniqueCouponCodesResponse extends ListingResponse {

}
