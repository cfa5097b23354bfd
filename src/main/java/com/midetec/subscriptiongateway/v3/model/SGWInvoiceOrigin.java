/*
 * Lists the fourteen invoice origin constants, all in lowercase with underscores, which valueOf
 * matches exactly.
 */
package com.midetec.subscriptiongateway.v3.model;

public enum SGWInvoiceOrigin {
    purchase, line_item_refund, open_amount_refund, renewal, immediate_change, termination, credit, gift_card, write_off, refund, external_refund, usage_correction, carryforward_credit, carryforward_gift_credit
}
