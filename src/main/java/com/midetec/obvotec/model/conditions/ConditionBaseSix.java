/*
 * Declares an empty abstract class: it holds no state or behavior and cannot be instantiated
 * directly.
 */
package com.midetec.obvotec.model.conditions;

public abstract class ConditionBaseSix {
}
