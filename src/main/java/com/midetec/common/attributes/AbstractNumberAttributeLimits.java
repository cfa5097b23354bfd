package com.midetec.common.attributes;

/** Limits of a number attribute: the absolute range and the limits of its range. */
public abstract class AbstractNumberAttributeLimits<T extends Number> {

    public abstract AbstractRange<T> getAbsolute();

    public abstract AbstractRangeLimit<T> getRange();

    public abstract void setAbsolute(AbstractRange<T> absolute);

    public abstract void setRange(AbstractRangeLimit<T> range);
}
