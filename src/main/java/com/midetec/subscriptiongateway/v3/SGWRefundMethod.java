/*
 * Four refund-method options whose name() strings are exactly these lowercase identifiers.
 */
package com.midetec.subscriptiongateway.v3;

public enum SGWRefundMethod {
  transaction_first, credit_first, all_credit, all_transaction
}
