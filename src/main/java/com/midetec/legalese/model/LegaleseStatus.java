/*
 * Four status constants, whose declaration order sets their ordinal and compareTo order.
 */
package com.midetec.legalese.model;

public enum LegaleseStatus {
  DRAFT, PENDING, PUBLISHED, ARCHIVED;
}
