package com.midetec.common.tuple;

/**
 * Range of two Double bounds.
 */
public class DoublePair extends ComparablePair<Double> {
}
