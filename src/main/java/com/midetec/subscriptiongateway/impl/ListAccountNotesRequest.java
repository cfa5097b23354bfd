package com.midetec.subscriptiongateway.impl;

/**
 * Paged listing request with no filters of its own.
 */
public class ListAccountNotesRequest extends SubscriptionGatewayListingRequest
{
    public String getMethod()
    {
        return "listAccountNotes";
    }
}
