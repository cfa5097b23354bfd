/*
 * Holds one Long attribute as three parts, an absolute number, its limits and a range, and any of
 * them may be null. You can fill it through the no-argument constructor and the setters, or
 * through the nested Builder. The Builder's build copies its three fields into a new instance
 * through the setters. The overridden setters take the generic abstract types and cast them to the
 * Long-specific ones, while the overloads accept those specific types directly.
 */
package com.midetec.common.attributes;

public class LongAttributeValue extends AbstractNumberAttributeValue<Long> {

    private Long absolute;
    private LongAttributeLimits limits;
    private LongRange range;

    public LongAttributeValue() {
    }

    /**
     * The builder fields already have the types LongRange and LongAttributeLimits, so overload
     * resolution picks the specific setters here. Builder fields left unset become nulls in the
     * new value.
     */
    private LongAttributeValue(Builder builder) {
        setAbsolute(builder.absolute);
        setRange(builder.range);
        setLimits(builder.limits);
    }

    @Override
    public Long getAbsolute() {
        return absolute;
    }

    @Override
    public LongAttributeLimits getLimits() {
        return limits;
    }

    @Override
    public LongRange getRange() {
        return range;
    }

    @Override
    public void setAbsolute(Long absolute) {
        this.absolute = absolute;
    }

    @Override
    public void setLimits(AbstractNumberAttributeLimits<Long> limits) {
        // Limits of any other AbstractNumberAttributeLimits subtype throw ClassCastException here,
        // while null passes the cast and clears the field.
        this.limits = (LongAttributeLimits) limits;
    }

    @Override
    public void setRange(AbstractRange<Long> range) {
        // The same rule holds for ranges: anything other than a LongRange or null fails the cast.
        this.range = (LongRange) range;
    }

    public void setLimits(LongAttributeLimits limits) {
        this.limits = limits;
    }

    public void setRange(LongRange range) {
        this.range = range;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        private Long absolute;
        private LongAttributeLimits limits;
        private LongRange range;

        private Builder() {
            super();
        }
        
        public Builder absolute(Long absolute) {
            this.absolute = absolute;
            return this;
        }

        /**
         * Each call makes a new instance from the builder's current fields, so one builder can
         * produce several values.
         */
        public LongAttributeValue build() {
            return new LongAttributeValue(this);
        }

        public Builder limits(LongAttributeLimits limits) {
            this.limits = limits;
            return this;
        }

        public Builder range(LongRange range) {
            this.range = range;
            return this;
        }
    }
}
