/*
 * Listing request for accounts under the constant method name listAccounts, adding no fields.
 */
package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.iot.common.ListingRequest;

public class ListAccountsRequest extends ListingRequest
{

    public ListAccountsRequest()
    {
    }

    public String getMethod()
    {
        return "listAccounts";
    }
}
