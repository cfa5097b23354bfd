/*
 * Listing response whose items are Subscription, the same type ListAccountSubscriptionsResponse
 * uses.
 */
package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.subscriptiongateway.v2.model.Subscription;

public class ListSubscriptionsResponse extends ListingResponse<Subscription>
{
    public ListSubscriptionsResponse()
    {
    }
}
