/*
 * Listing response whose items are SGWInvoice objects. It adds no fields of its own.
 */
package com.midetec.subscriptiongateway.v3.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.subscriptiongateway.v3.model.SGWInvoice;

public class SGWListAccountInvoicesResponse extends ListingResponse<SGWInvoice> {
}
