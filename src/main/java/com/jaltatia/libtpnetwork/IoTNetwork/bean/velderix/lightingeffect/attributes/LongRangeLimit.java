/*
 * Pairs two LongRange values, max and min, as an AbstractRangeLimit<Long>. The typed setters store
 * their argument directly, and the generic parent setters cast first. builder() returns a Builder
 * whose build() creates an instance and fills both ranges through the typed setters.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.velderix.lightingeffect.attributes;

import com.midetec.common.attributes.AbstractRange;
import com.midetec.common.attributes.AbstractRangeLimit;
import com.midetec.common.attributes.LongRange;

public class LongRangeLimit extends AbstractRangeLimit<Long> {

    private LongRange max;
    private LongRange min;

    @Override
    public LongRange getMax() {
        return max;
    }

    @Override
    public LongRange getMin() {
        return min;
    }

    public void setMax(LongRange max) {
        this.max = max;
    }

    public void setMin(LongRange min) {
        this.min = min;
    }

    /**
     * A null argument is stored as null; any AbstractRange<Long> other than a LongRange fails the
     * cast with ClassCastException.
     */
    @Override
    public void setMax(AbstractRange<Long> max) {
        this.max = (LongRange)max;
    }

    @Override
    public void setMin(AbstractRange<Long> min) {
        this.min = (LongRange)min;
    }

    public static final class Builder {
        private LongRange max;
        private LongRange min;

        private Builder() {
        }

        /**
         * Builder fields that were never set stay null, so a build() with no prior calls gives a
         * limit whose max and min are both null.
         */
        public LongRangeLimit build() {
            LongRangeLimit longRangeLimit = new LongRangeLimit();
            longRangeLimit.setMax(max);
            longRangeLimit.setMin(min);
            return longRangeLimit;
        }

        public Builder max(LongRange val) {
            max = val;
            return this;
        }

        public Builder min(LongRange val) {
            min = val;
            return this;
        }
    }
    public static Builder builder() {
        return new Builder();
    }
}
