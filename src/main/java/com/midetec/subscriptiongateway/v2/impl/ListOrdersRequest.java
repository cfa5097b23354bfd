/*
 * Listing request for orders under the constant method name listOrders, adding no fields.
 */
package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.iot.common.ListingRequest;

public class ListOrdersRequest extends ListingRequest
{

    public ListOrdersRequest()
    {
    }

    public String getMethod()
    {
        return "listOrders";
    }
}
