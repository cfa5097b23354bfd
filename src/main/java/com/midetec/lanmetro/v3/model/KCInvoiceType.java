/*
 * Invoice kind with three constants: charge, credit or legacy.
 */
package com.midetec.lanmetro.v3.model;

public enum KCInvoiceType {
  charge,
  credit,
  legacy
}
