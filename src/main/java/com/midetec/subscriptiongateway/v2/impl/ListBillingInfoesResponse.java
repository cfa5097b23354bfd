/*
 * Listing response whose items are KCBillingInfo, with no fields of its own.
 */
package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.lanmetro.v3.model.KCBillingInfo;

public class ListBillingInfoesResponse extends ListingResponse<KCBillingInfo> {
    public ListBillingInfoesResponse() {
    }
}
