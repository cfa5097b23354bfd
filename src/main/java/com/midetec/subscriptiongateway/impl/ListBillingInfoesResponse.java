/*
 * Listing response whose items are KCBillingInfo objects, with nothing added.
 */
package com.midetec.subscriptiongateway.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.lanmetro.v3.model.KCBillingInfo;

public class ListBillingInfoesResponse extends ListingResponse<KCBillingInfo>
{
}
