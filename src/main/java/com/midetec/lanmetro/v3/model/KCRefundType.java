/*
 * Refund extent with three constants: partial, full or none.
 */
package com.midetec.lanmetro.v3.model;

public enum KCRefundType {
  partial,
  full,
  none
}
