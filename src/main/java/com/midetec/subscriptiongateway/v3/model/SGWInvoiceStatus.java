/*
 * Eight invoice status constants; valueOf is case-sensitive, so only the lowercase names parse.
 */
package com.midetec.subscriptiongateway.v3.model;

public enum SGWInvoiceStatus {
    pending, past_due, paid, failed, open, closed, voided, processing
}
