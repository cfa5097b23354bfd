package com.midetec.subscriptiongateway.v2.impl;

/**
 * Paged request; its method name is the plural listAccountVersions.
 */
public class ListAccountVersionRequest extends SubscriptionGatewayListingRequest
{

    public ListAccountVersionRequest()
    {
    }

    public String getMethod()
    {
        return "listAccountVersions";
    }
}
