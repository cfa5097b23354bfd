package com.midetec.common.tuple;

/**
 * Two bounds p1 and p2 of one comparable type; a value is between them when it lies in [p1, p2].
 */
abstract class ComparablePair<T extends Comparable<T>> {
    private T p1;
    private T p2;

    public T getP1() {
        return p1;
    }

    public T getP2() {
        return p2;
    }

    public void setP1(T p1) {
        this.p1 = p1;
    }

    public void setP2(T p2) {
        this.p2 = p2;
    }

    public boolean isBetween(T value) {
        return value != null && p1 != null && p2 != null && value.compareTo(p1) >= 0 && value.compareTo(p2) <= 0;
    }

    public boolean isNotBetween(T value) {
        return value != null && p1 != null && p2 != null && !isBetween(value);
    }
}
