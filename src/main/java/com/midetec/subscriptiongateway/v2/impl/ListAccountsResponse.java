package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.subscriptiongateway.v2.model.PaymentProfile;

/**
 * Listing response whose accounts are payment profiles.
 */
public class ListAccountsResponse extends ListingResponse<PaymentProfile>
{
    public ListAccountsResponse()
    {
    }
}
