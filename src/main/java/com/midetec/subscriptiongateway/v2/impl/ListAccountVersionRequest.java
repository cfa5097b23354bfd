/*
 * Listing request for account versions; its method name is the plural listAccountVersions even
 * though the class name is singular.
 */
package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.iot.common.ListingRequest;

public class ListAccountVersionRequest extends ListingRequest
{

    public ListAccountVersionRequest()
    {
    }

    public String getMethod()
    {
        return "listAccountVersions";
    }
}
