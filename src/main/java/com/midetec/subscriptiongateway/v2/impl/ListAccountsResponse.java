/*
 * Listing response whose items are KCPaymentProfile, the same type CreateAccountRequest uses for
 * an account.
 */
package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.lanmetro.v3.model.KCPaymentProfile;

public class ListAccountsResponse extends ListingResponse<KCPaymentProfile>
{
    public ListAccountsResponse()
    {
    }
}
