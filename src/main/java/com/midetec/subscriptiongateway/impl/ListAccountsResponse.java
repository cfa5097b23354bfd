package com.midetec.subscriptiongateway.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.subscriptiongateway.model.PaymentProfile;

/**
 * Pages of payment profiles.
 */
public class ListAccountsResponse extends ListingResponse<PaymentProfile>
{
}
