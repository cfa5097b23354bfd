package com.midetec.subscriptiongateway.v3.model;

/**
 * The line items of an invoice.
 */
public class SGWLineItemList {
}
