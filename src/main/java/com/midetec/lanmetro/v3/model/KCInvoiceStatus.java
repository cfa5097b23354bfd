/*
 * Eight invoice states, among them pending, past_due, paid and voided.
 */
package com.midetec.lanmetro.v3.model;

public enum KCInvoiceStatus {
  pending,
  past_due,
  paid,
  failed,
  open,
  closed,
  voided,
  processing
}
