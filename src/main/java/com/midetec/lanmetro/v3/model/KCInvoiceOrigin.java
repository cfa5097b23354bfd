/*
 * Fourteen invoice origins, from purchase and renewal through refunds, corrections and
 * carryforward credits.
 */
package com.midetec.lanmetro.v3.model;

public enum KCInvoiceOrigin {
  purchase,
  line_item_refund,
  open_amount_refund,
  renewal,
  immediate_change,
  termination,
  credit,
  gift_card,
  write_off,
  refund,
  external_refund,
  usage_correction,
  carryforward_credit,
  carryforward_gift_credit
}
