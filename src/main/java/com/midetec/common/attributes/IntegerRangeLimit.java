/*
 * Pairs two IntegerRange values, max and min, as an AbstractRangeLimit<Integer>. The typed setters
 * store their argument directly, and the generic parent setters cast first. builder() gives a
 * Builder whose build() fills a new instance through the typed setters.
 */
package com.midetec.common.attributes;

public class IntegerRangeLimit extends AbstractRangeLimit<Integer> {
    private IntegerRange max;
    private IntegerRange min;

    @Override
    public IntegerRange getMax() {
        return max;
    }

    @Override
    public IntegerRange getMin() {
        return min;
    }

    public void setMax(IntegerRange max) {
        this.max = max;
    }

    public void setMin(IntegerRange min) {
        this.min = min;
    }

    /**
     * Null passes the cast; any AbstractRange<Integer> other than an IntegerRange throws
     * ClassCastException.
     */
    @Override
    public void setMax(AbstractRange<Integer> max) {
        this.max = (IntegerRange)max;
    }

    @Override
    public void setMin(AbstractRange<Integer> min) {
        this.min = (IntegerRange)min;
    }

    public static final class Builder {
        private IntegerRange max;
        private IntegerRange min;

        private Builder() {
        }

        /**
         * Each call returns a new instance, but two builds share the same IntegerRange objects
         * held by the builder, so a later change to one of those ranges shows in both.
         */
        public IntegerRangeLimit build() {
            IntegerRangeLimit integerRangeLimit = new IntegerRangeLimit();
            integerRangeLimit.setMax(max);
            integerRangeLimit.setMin(min);
            return integerRangeLimit;
        }

        public Builder max(IntegerRange val) {
            max = val;
            return this;
        }

        public Builder min(IntegerRange val) {
            min = val;
            return this;
        }
    }

    public static Builder builder() {
        return new Builder();
    }
}
