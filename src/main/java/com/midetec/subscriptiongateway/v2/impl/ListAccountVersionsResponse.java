/*
 * Listing response whose items are typed as AccountVersion, with nothing else added.
 */
package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.subscriptiongateway.v2.model.AccountVersion;

public class ListAccountVersionsResponse extends ListingResponse<AccountVersion>
{
    public ListAccountVersionsResponse()
    {
    }
}
