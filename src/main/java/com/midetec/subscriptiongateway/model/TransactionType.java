/*
 * Lists the types a Transaction can have; discount is the type the multiple-subscription checks
 * require.
 */
package com.midetec.subscriptiongateway.model;

public enum TransactionType {
  charge,
  discount,
  tax,
  partialRefund,
  fullRefund,
  tip,
  serviceCharge,
  fees,
  _void,
}
