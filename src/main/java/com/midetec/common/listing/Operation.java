/*
 * Comparison operators for filters; operation names in JSON must match these constants exactly.
 */
package com.midetec.common.listing;

public enum Operation {
    EQ, GE, LE, GT, LT, CONTAINS, STARTSWITH, ENDSWITH, IN, NOTIN, NE;

}
