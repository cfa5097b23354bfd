/*
 * Enumerates the rule condition types any and all, used by RuleCondition.
 */
package com.midetec.obvotec.model.conditions;

public enum RuleConditionType {
  any,
  all;
}
