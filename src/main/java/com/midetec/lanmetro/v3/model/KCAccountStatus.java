/*
 * Two-value account state, active or inactive, in lowercase constant names.
 */
package com.midetec.lanmetro.v3.model;

public enum KCAccountStatus {
  active,
  inactive
}
