package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.subscriptiongateway.v2.model.Invoice;

/**
 * Paged listing response of account invoices.
 */
public class ListAccountInvoicesResponse extends ListingResponse<Invoice>
{
    public ListAccountInvoicesResponse()
    {
    }
}
