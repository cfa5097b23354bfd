package com.midetec.subscriptiongateway.v2.impl;

/**
 * Paged request listing account notes.
 */
public class ListAccountNotesRequest extends SubscriptionGatewayListingRequest
{

    public ListAccountNotesRequest()
    {
    }

    public String getMethod()
    {
        return "listAccountNotes";
    }
}
