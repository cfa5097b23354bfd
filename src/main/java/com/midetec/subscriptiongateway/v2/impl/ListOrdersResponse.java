package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.subscriptiongateway.v2.model.Order;

/**
 * Paged listing response of orders.
 */
public class ListOrdersResponse extends ListingResponse<Order>
{
    public ListOrdersResponse()
    {
    }
}
