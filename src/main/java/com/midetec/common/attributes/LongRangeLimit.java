/*
 * Holds a maximum and a minimum bound, each stored as a LongRange, and either may be null. Values
 * come in through the setters or through the nested Builder. The Builder's build creates an
 * instance with the no-argument constructor and then copies both bounds into it.
 */
package com.midetec.common.attributes;

public class LongRangeLimit extends AbstractRangeLimit<Long> {

    private LongRange max;
    private LongRange min;
    public LongRangeLimit() {
    }

    @Override
    public LongRange getMax() {
        return max;
    }

    @Override
    public LongRange getMin() {
        return min;
    }

    @Override
    public void setMax(AbstractRange<Long> max) {
        // A range that is not a LongRange throws ClassCastException here, while null is stored as
        // it is.
        this.max = (LongRange) max;
    }

    @Override
    public void setMin(AbstractRange<Long> min) {
        this.min = (LongRange) min;
    }

    public void setMax(LongRange max) {
        this.max = max;
    }

    public void setMin(LongRange min) {
        this.min = min;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        private LongRange max;
        private LongRange min;

        private Builder() {
            super();
        }

        public LongRangeLimit build() {
            LongRangeLimit longRangeLimit = new LongRangeLimit();
            // The builder fields are typed LongRange, so these calls bind to the specific setters
            // and no cast takes place.
            longRangeLimit.setMax(this.max);
            longRangeLimit.setMin(this.min);
            return longRangeLimit;
        }

        public Builder max(LongRange max) {
            this.max = max;
            return this;
        }

        public Builder min(LongRange min) {
            this.min = min;
            return this;
        }
    }
}
