/*
 * Enumerates the time condition types daily and range, used by TimeCondition.
 */
package com.midetec.obvotec.model.conditions;

public enum TimeConditionType {
  daily,
  range;
}
