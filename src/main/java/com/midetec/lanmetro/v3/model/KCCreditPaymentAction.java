/*
 * Four credit payment actions: payment, refund, reduction or write_off.
 */
package com.midetec.lanmetro.v3.model;

public enum KCCreditPaymentAction {
  payment,
  refund,
  reduction,
  write_off
}
