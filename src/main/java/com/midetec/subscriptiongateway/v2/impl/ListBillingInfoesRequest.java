/*
 * Listing request for billing info records under the constant method name listBillingInfoes,
 * adding no fields.
 */
package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.iot.common.ListingRequest;

public class ListBillingInfoesRequest extends ListingRequest
{

    public ListBillingInfoesRequest()
    {
    }

    public String getMethod()
    {
        return "listBillingInfoes";
    }
}
