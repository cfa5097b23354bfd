/*
 * Plan source, either gateway or mock; note that KCPlan stores its provider as a String.
 */
package com.midetec.lanmetro.v3.model;

public enum KCPlanProvider {
  gateway,
  mock
}
