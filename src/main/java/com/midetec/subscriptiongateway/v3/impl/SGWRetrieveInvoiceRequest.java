/*
 * Names the retrieveInvoice gateway method for an SGWRequest and adds no fields of its own.
 */
package com.midetec.subscriptiongateway.v3.impl;

/**
 * Request for one invoice.
 */
public class SGWRetrieveInvoiceRequest extends SGWRequest {

    @Override
    public String getMethod() {
        return "retrieveInvoice";
    }
}
