/*
 * Same two constants as KCInterval, days and months, as a separate type.
 */
package com.midetec.lanmetro.v3.model;

public enum KCIntervalUnit {
  days,
  months
}
