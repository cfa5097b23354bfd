package com.midetec.common.attributes;

/** A number attribute: an absolute value, a range and the limits they fall within. */
public abstract class AbstractNumberAttributeValue<T extends Number> {

    public abstract T getAbsolute();

    public abstract AbstractNumberAttributeLimits<T> getLimits();

    public abstract AbstractRange<T> getRange();

    public abstract void setAbsolute(T absolute);

    public abstract void setLimits(AbstractNumberAttributeLimits<T> limits);

    public abstract void setRange(AbstractRange<T> range);
}
