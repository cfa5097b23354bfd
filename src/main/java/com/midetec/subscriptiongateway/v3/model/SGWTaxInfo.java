package com.midetec.subscriptiongateway.v3.model;

/**
 * Tax details of an invoice.
 */
public class SGWTaxInfo {
}
