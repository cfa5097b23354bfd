/*
 * Listing response whose items are KCInvoice objects. It adds no fields.
 */
package com.midetec.subscriptiongateway.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.lanmetro.v3.model.KCInvoice;

public class ListAccountInvoicesResponse extends ListingResponse<KCInvoice>
{
}
