/*
 * Invoice states, as lowercase constants including past_due.
 */
package com.midetec.subscriptiongateway.v2.model;

public enum InvoiceState {
    open,
    failed,
    collected,
    past_due
}
