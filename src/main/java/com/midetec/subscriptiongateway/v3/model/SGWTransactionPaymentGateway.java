package com.midetec.subscriptiongateway.v3.model;

/**
 * Payment gateway that processed a transaction.
 */
public class SGWTransactionPaymentGateway {
}
