/*
 * Groups two Integer bound objects behind AbstractNumberAttributeLimits<Integer>: absolute, an
 * IntegerRange with from and to, and range, an IntegerRangeLimit holding a max and a min
 * IntegerRange. Each field has a typed setter and a generic override that casts. An instance is
 * made through builder(), whose build() uses the implicit no-argument constructor and then the
 * setters.
 */
package com.midetec.common.attributes;

public class IntegerAttributeLimits extends AbstractNumberAttributeLimits<Integer> {
    private IntegerRange absolute;
    private IntegerRangeLimit range;

    @Override
    public IntegerRange getAbsolute() {
        return absolute;
    }

    @Override
    public IntegerRangeLimit getRange() {
        return range;
    }

    public void setAbsolute(IntegerRange absolute) {
        this.absolute = absolute;
    }

    public void setRange(IntegerRangeLimit range) {
        this.range = range;
    }

    /**
     * The cast accepts null; an AbstractRange<Integer> that is not an IntegerRange throws
     * ClassCastException.
     */
    @Override
    public void setAbsolute(AbstractRange<Integer> absolute) {
        this.absolute = (IntegerRange) absolute;
    }

    @Override
    public void setRange(AbstractRangeLimit<Integer> range) {
        this.range = (IntegerRangeLimit) range;
    }
    public static final class Builder {
        private IntegerRange absolute;
        private IntegerRangeLimit range;

        private Builder() {
        }

        public Builder absolute(IntegerRange val) {
            absolute = val;
            return this;
        }

        public IntegerAttributeLimits build() {
            IntegerAttributeLimits integerAttributeLimits = new IntegerAttributeLimits();
            // The builder's field types match the typed overloads, so no cast runs during build().
            integerAttributeLimits.setAbsolute(absolute);
            integerAttributeLimits.setRange(range);
            return integerAttributeLimits;
        }

        public Builder range(IntegerRangeLimit val) {
            range = val;
            return this;
        }
    }

    public static Builder builder() {
        return new Builder();
    }
}
