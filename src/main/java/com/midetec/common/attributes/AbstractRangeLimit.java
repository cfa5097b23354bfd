package com.midetec.common.attributes;

/** The ranges that the minimum and the maximum of a range may take. */
public abstract class AbstractRangeLimit<T extends Number> {

    public abstract AbstractRange<T> getMax();

    public abstract AbstractRange<T> getMin();

    public abstract void setMax(AbstractRange<T> max);

    public abstract void setMin(AbstractRange<T> min);
}
