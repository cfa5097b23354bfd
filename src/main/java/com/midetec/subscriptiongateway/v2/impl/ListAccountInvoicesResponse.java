/*
 * Listing response whose items are typed as KCInvoice, with no fields of its own.
 */
package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.lanmetro.v3.model.KCInvoice;

public class ListAccountInvoicesResponse extends ListingResponse<KCInvoice>
{
    public ListAccountInvoicesResponse()
    {
    }
}
