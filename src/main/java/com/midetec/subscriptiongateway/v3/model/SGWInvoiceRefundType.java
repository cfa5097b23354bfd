/*
 * Two invoice refund kinds, amount and line_items, as lowercase constants.
 */
package com.midetec.subscriptiongateway.v3.model;

public enum SGWInvoiceRefundType {
    amount, line_items
}
