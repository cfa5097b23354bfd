package com.midetec.common.tuple;

/**
 * Range of two Integer bounds.
 */
public class IntegerPair extends ComparablePair<Integer> {
}
