/*
 * Three country states: available, comingSoon or unavailable.
 */
package com.midetec.lanmetro.v3.model;

public enum KCCountryStatus {
  available,
  comingSoon,
  unavailable
}
