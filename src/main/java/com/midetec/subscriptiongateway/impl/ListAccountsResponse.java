/*
 * Listing response whose items are KCPaymentProfile objects, with nothing added.
 */
package com.midetec.subscriptiongateway.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.lanmetro.v3.model.KCPaymentProfile;

public class ListAccountsResponse extends ListingResponse<KCPaymentProfile>
{
}
