package com.midetec.subscriptiongateway.v3.model;

/**
 * Payment method a transaction was made with.
 */
public class SGWPaymentMethod {
}
