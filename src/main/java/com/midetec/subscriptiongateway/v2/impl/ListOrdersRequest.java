package com.midetec.subscriptiongateway.v2.impl;

/**
 * Paged request listing orders.
 */
public class ListOrdersRequest extends SubscriptionGatewayListingRequest
{

    public ListOrdersRequest()
    {
    }

    public String getMethod()
    {
        return "listOrders";
    }
}
