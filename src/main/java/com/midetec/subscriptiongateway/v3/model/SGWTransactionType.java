/*
 * Lists transaction kinds as lowercase constants, which Enum.valueOf matches exactly.
 */
package com.midetec.subscriptiongateway.v3.model;

public enum SGWTransactionType {
    authorization, capture, purchase, refund, verify
}
