package com.midetec.common.tuple;

/**
 * Range of two Long bounds.
 */
public class LongPair extends ComparablePair<Long> {
}
