package com.midetec.common.tuple;

/**
 * Range of two Float bounds.
 */
public class FloatPair extends ComparablePair<Float> {
}
