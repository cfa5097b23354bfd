/*
 * Days-or-months unit, which KCPlan uses for its trial interval.
 */
package com.midetec.lanmetro.v3.model;

public enum KCInterval {
  days,
  months
}
