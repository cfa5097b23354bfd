/*
 * Enumerates the two rule action types, seq and fork.
 */
package com.midetec.obvotec.model.actions;

public enum RuleActionType {
  seq,
  fork;
}
