package com.midetec.subscriptiongateway.v2.impl;

/**
 * Paged request listing accounts.
 */
public class ListAccountsRequest extends SubscriptionGatewayListingRequest
{

    public ListAccountsRequest()
    {
    }

    public String getMethod()
    {
        return "listAccounts";
    }
}
