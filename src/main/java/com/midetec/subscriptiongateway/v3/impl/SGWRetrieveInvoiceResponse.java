package com.midetec.subscriptiongateway.v3.impl;

import com.midetec.iot.common.Response;
import com.midetec.subscriptiongateway.v3.model.SGWInvoice;

/**
 * Response carrying the retrieved invoice; the field is null until the setter assigns it.
 */
public class SGWRetrieveInvoiceResponse extends Response {
    private SGWInvoice invoice;

    /**
     * @return the invoice
     */
    public SGWInvoice getInvoice() {
        return invoice;
    }

    /**
     * @param invoice the invoice to set
     */
    public void setInvoice(SGWInvoice invoice) {
        this.invoice = invoice;
    }
}
