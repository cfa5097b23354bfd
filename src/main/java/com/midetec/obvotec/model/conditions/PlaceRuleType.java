/*
 * Enumerates three place rule types, firstIn, lastOut and all, used by PlaceCondition.
 */
package com.midetec.obvotec.model.conditions;

public enum PlaceRuleType {
  firstIn,
  lastOut,
  all;
}
