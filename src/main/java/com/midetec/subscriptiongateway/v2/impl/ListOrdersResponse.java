/*
 * Listing response whose items are SGWTaxOrder, taken from the v3 model package.
 */
package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.subscriptiongateway.v3.model.SGWTaxOrder;

public class ListOrdersResponse extends ListingResponse<SGWTaxOrder>
{
    public ListOrdersResponse()
    {
    }
}
