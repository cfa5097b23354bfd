package com.midetec.subscriptiongateway.v3.model;

/**
 * One line item of an invoice.
 */
public class SGWLineItem {
}
