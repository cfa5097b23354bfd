/*
 * Groups a LongRange named absolute and a LongRangeLimit named range behind
 * AbstractNumberAttributeLimits<Long>. Each has a typed setter that stores its argument directly
 * and a generic override that casts. builder() returns a Builder whose build() uses the implicit
 * no-argument constructor and then the typed setters.
 */
package com.midetec.common.attributes;

public class LongAttributeLimits extends AbstractNumberAttributeLimits<Long> {
    private LongRange absolute;
    private LongRangeLimit range;

    @Override
    public LongRange getAbsolute() {
        return absolute;
    }

    @Override
    public LongRangeLimit getRange() {
        return range;
    }

    public void setAbsolute(LongRange absolute) {
        this.absolute = absolute;
    }

    public void setRange(LongRangeLimit range) {
        this.range = range;
    }

    @Override
    public void setAbsolute(AbstractRange<Long> absolute) {
        this.absolute =(LongRange) absolute;
    }

    /**
     * Null is kept as null; any other AbstractRangeLimit<Long> class throws ClassCastException at
     * this cast.
     */
    @Override
    public void setRange(AbstractRangeLimit<Long> range) {
        this.range = (LongRangeLimit) range;
    }

    public static final class Builder {
        private LongRange absolute;
        private LongRangeLimit range;

        private Builder() {
        }

        public Builder absolute(LongRange val) {
            absolute = val;
            return this;
        }

        /**
         * Parts that were never set stay null, so builder().build() gives limits with both
         * absolute and range null.
         */
        public LongAttributeLimits build() {
            LongAttributeLimits longAttributeLimits = new LongAttributeLimits();
            longAttributeLimits.setAbsolute(absolute);
            longAttributeLimits.setRange(range);
            return longAttributeLimits;
        }

        public Builder range(LongRangeLimit val) {
            range = val;
            return this;
        }
    }

    public static Builder builder() {
        return new Builder();
    }
}
