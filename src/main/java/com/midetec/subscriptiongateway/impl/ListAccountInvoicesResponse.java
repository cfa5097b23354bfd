package com.midetec.subscriptiongateway.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.subscriptiongateway.model.Invoice;

/**
 * Pages of invoices.
 */
public class ListAccountInvoicesResponse extends ListingResponse<Invoice>
{
}
