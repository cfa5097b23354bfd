package com.midetec.common.attributes;

/** A number attribute: an absolute value, a range and the limits they fall within. */
public abstract class AbstractNumberAttributeValue<T extends Number> implements Cloneable {

    public abstract T getAbsolute();

    public abstract AbstractNumberAttributeLimits<T> getLimits();

    public abstract AbstractRange<T> getRange();

    public abstract void setAbsolute(T absolute);

    public abstract void setLimits(AbstractNumberAttributeLimits<T> limits);

    public abstract void setRange(AbstractRange<T> range);

    /**
     * Copy of the same subtype; the range and limits objects are shared with this value.
     */
    @Override
    @SuppressWarnings("unchecked")
    public AbstractNumberAttributeValue<T> clone() {
        try {
            return (AbstractNumberAttributeValue<T>) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
