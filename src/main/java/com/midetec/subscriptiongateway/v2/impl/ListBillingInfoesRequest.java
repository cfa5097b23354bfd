package com.midetec.subscriptiongateway.v2.impl;

/**
 * Paged request listing billing info entries.
 */
public class ListBillingInfoesRequest extends SubscriptionGatewayListingRequest
{

    public ListBillingInfoesRequest()
    {
    }

    public String getMethod()
    {
        return "listBillingInfoes";
    }
}
