/*
 * Listing response whose items are typed as Subscription, with no extra fields.
 */
package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.subscriptiongateway.v2.model.Subscription;

public class ListAccountSubscriptionsResponse extends ListingResponse<Subscription>
{
    public ListAccountSubscriptionsResponse()
    {
    }
}
