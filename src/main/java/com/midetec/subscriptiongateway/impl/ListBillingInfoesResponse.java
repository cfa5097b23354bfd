package com.midetec.subscriptiongateway.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.subscriptiongateway.model.BillingInfoToken;

/**
 * Pages of billing info tokens.
 */
public class ListBillingInfoesResponse extends ListingResponse<BillingInfoToken>
{
}
