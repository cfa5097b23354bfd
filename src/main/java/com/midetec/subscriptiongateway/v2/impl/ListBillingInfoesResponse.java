package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.subscriptiongateway.v2.model.BillingInfoToken;

/**
 * Listing response whose items are billing info tokens, one per entry.
 */
public class ListBillingInfoesResponse extends ListingResponse<BillingInfoToken> {
    public ListBillingInfoesResponse() {
    }
}
