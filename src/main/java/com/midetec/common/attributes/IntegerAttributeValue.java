/*
 * Holds an Integer attribute as an absolute number plus an IntegerRange and an
 * IntegerAttributeLimits, which in turn nests an IntegerRange and an IntegerRangeLimit. The
 * getters narrow the parent's return types, and setRange and setLimits each have a typed form and
 * a generic override that casts. Make an instance with the public no-argument constructor, leaving
 * all fields null, or with builder().absolute(..).range(..).limits(..).build().
 */
package com.midetec.common.attributes;

public class IntegerAttributeValue extends AbstractNumberAttributeValue<Integer> {
    private Integer absolute;
    private IntegerRange range;
    private IntegerAttributeLimits limits;

    @Override
    public Integer getAbsolute() {
        return absolute;
    }

    @Override
    public void setAbsolute(Integer absolute) {
        this.absolute = absolute;
    }

    @Override
    public IntegerAttributeLimits getLimits() {
        return limits;
    }

    @Override
    public IntegerRange getRange() {
        return range;
    }

    public void setLimits(IntegerAttributeLimits limits) {
        this.limits = limits;
    }

    /**
     * Null is stored as null; limits of any other AbstractNumberAttributeLimits<Integer> class
     * throw ClassCastException.
     */
    @Override
    public void setLimits(AbstractNumberAttributeLimits<Integer> limits) {
        this.limits = (IntegerAttributeLimits) limits;
    }

    public void setRange(IntegerRange integerRange) {
        this.range = integerRange;
    }

    @Override
    public void setRange(AbstractRange<Integer> range) {
        this.range = (IntegerRange) range;
    }

    public IntegerAttributeValue(){}
    /**
     * builder.range and builder.limits are declared with the concrete types, so the typed setRange
     * and setLimits overloads run here, not the casting ones.
     */
    private IntegerAttributeValue(Builder builder) {
        setAbsolute(builder.absolute);
        setRange(builder.range);
        setLimits(builder.limits);
    }


    public static final class Builder {
        private Integer absolute;
        private IntegerRange range;
        private IntegerAttributeLimits limits;

        private Builder() {
        }

        public Builder absolute(Integer val) {
            absolute = val;
            return this;
        }

        public IntegerAttributeValue build() {
            return new IntegerAttributeValue(this);
        }

        public Builder limits(IntegerAttributeLimits val) {
            limits = val;
            return this;
        }

        public Builder range(IntegerRange val) {
            range = val;
            return this;
        }
    }

    public static Builder builder() {
        return new Builder();
    }
}
