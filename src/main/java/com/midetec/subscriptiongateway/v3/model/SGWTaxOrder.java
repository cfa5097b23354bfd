package com.midetec.subscriptiongateway.v3.model;

/**
 * Tax order the gateway records for a sale, as created, retrieved, updated or refunded.
 */
public class SGWTaxOrder {
}
