/*
 * Line item kinds charge and credit, spelled like the matching SGWInvoiceType constants.
 */
package com.midetec.subscriptiongateway.v3.model;

public enum SGWLineItemType {
    charge, credit
}
