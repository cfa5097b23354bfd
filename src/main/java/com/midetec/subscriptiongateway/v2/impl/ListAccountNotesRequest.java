/*
 * Listing request for account notes under the constant method name listAccountNotes, adding no
 * fields.
 */
package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.iot.common.ListingRequest;

public class ListAccountNotesRequest extends ListingRequest
{

    public ListAccountNotesRequest()
    {
    }

    public String getMethod()
    {
        return "listAccountNotes";
    }
}
