/*
 * Listing response whose items are Subscription objects. It adds no fields.
 */
package com.midetec.subscriptiongateway.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.subscriptiongateway.model.Subscription;

public class ListSubscriptionsResponse extends ListingResponse<Subscription>
{
}
