package com.midetec.subscriptiongateway.v3.model;

/**
 * Shipping method chosen for a subscription's shipping.
 */
public class SGWShippingMethod {
}
