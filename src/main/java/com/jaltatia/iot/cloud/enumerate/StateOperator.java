/*
 * Comparison operators over state values: equality, text matching, ranges, membership and
 * ordering.
 */
package com.jaltatia.iot.cloud.enumerate;

public enum StateOperator {
    EQ, NE,
    CONTAINS, START_WITH, ENDS_WITH, REGEX,
    BETWEEN, NOT_BETWEEN,
    IN, NOT_IN,
    GT, GE, LT, LE
}
