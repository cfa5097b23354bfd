/*
 * Listing response whose items are typed as Refund, with no fields of its own.
 */
package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.subscriptiongateway.v2.model.Refund;

public class ListRefundsResponse extends ListingResponse<Refund>
{
    public ListRefundsResponse()
    {
    }
}
