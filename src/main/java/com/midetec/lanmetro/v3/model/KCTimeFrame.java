/*
 * Four timing choices: now, bill_date, term_end and renewal.
 */
package com.midetec.lanmetro.v3.model;

public enum KCTimeFrame {
  now,
  bill_date,
  term_end,
  renewal
}
